/*
 * Displays rows that each show an icon and a title, taking every item as a Pair of an icon
 * resource id and a text. All constructors forward to ArrayAdapter and then record the inflater
 * and the row layout id. getView uses these to inflate a row when none is recycled and then fills
 * it through fixed view ids.
 */
package com.drarorex.sirca.views.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.core.util.Pair

import com.drarorex.sirca.R

open class IconAndTextListAdapter : ArrayAdapter<Any> {

    constructor(context: Context, resource: Int) : super(context, resource) {
        init(context, resource)
    }

    constructor(context: Context, resource: Int, textViewResourceId: Int) : super(
        context,
        resource,
        textViewResourceId
    ) {
        init(context, resource)
    }

    constructor(context: Context, resource: Int, objects: Array<Pair<Int, String>>?) : super(
        context,
        resource,
        objects!!
    ) {
        init(context, resource)
    }

    constructor(context: Context, resource: Int, textViewResourceId: Int, objects: Array<Pair<Int, String>>?) : super(
        context,
        resource,
        textViewResourceId,
        objects!!
    ) {
        init(context, resource)
    }

    constructor(context: Context, resource: Int, objects: List<Pair<Int, String>>?) : super(
        context,
        resource,
        objects!!
    ) {
        init(context, resource)
    }

    constructor(context: Context, resource: Int, textViewResourceId: Int, objects: List<Pair<Int, String>>?) : super(
        context,
        resource,
        textViewResourceId,
        objects!!
    ) {
        init(context, resource)
    }

    protected var mInflater: LayoutInflater? = null
    protected var rowResId: Int = 0

    /**
     * Runs in each constructor body, after the property initializers, so the values set here are
     * not reset to null and 0.
     */
    private fun init(context: Context, rowResId: Int) {
        mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        this.rowResId = rowResId
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var localConvertView = convertView

        if (localConvertView == null)
            localConvertView = mInflater!!.inflate(rowResId, parent, false)

        // Every row layout passed as resource must contain ivListItemIcon and listItemTitle.
        val icon = localConvertView!!.findViewById(R.id.ivListItemIcon) as ImageView
        val title = localConvertView.findViewById(R.id.listItemTitle) as TextView
        // Items must be Pairs whose first is a Number and whose second is a CharSequence or null,
        // otherwise the casts throw; e.g. Pair(R.drawable.star_icon, "Favorites") sets that
        // drawable and that text.
        val tuple = getItem(position) as Pair<*, *>
        icon.setImageResource((tuple.first as Number).toInt())
        title.text = tuple.second as CharSequence?

        return localConvertView
    }
}
