package com.drarorex.sirca.views.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.drarorex.sirca.R
import com.drarorex.sirca.customViews.SquaredImageView

/** BaseViewHolder for the Photo carousel, intended for use with Recycler views. [view] field
 * corresponds to a single photo item view on the XML file */

internal class PhotoImageViewHolder(view: View) : RecyclerView.ViewHolder(view)  {
    /**
     * If the inflated layout lacks photoItemImgView, this assignment to a non-null property throws
     * when the holder is constructed.
     */
    val photoImageView: SquaredImageView = view.findViewById(R.id.photoItemImgView)

}
