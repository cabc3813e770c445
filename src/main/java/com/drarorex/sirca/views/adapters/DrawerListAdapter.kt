/*
 * Fills an IconAndTextListAdapter with five fixed drawer entries, each an icon resource id paired
 * with a localized label, which the parent's getView unpacks into the row.
 */
package com.drarorex.sirca.views.adapters

import android.content.Context

import androidx.core.util.Pair

import com.drarorex.sirca.R

class DrawerListAdapter(context: Context, resource: Int) : IconAndTextListAdapter(context, resource) {

    /**
     * Runs after the superclass constructor, so the adapter and context are ready for add.
     */
    init {
        initialize()
    }

    private fun initialize() {
        add(Pair(R.drawable.star_icon, context.getString(R.string.Favorites)))
        add(Pair(R.drawable.gear_icon, context.getString(R.string.settings_settings)))
        add(Pair(R.drawable.question_mark_icon, context.getString(R.string.Help)))
        add(Pair(R.drawable.speech_bubble_icon, context.getString(R.string.settings_feedback)))
        add(Pair(R.drawable.ic_share, context.getString(R.string.Share)))
    }

}
