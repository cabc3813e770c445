/*
 * Fills a photo group's layout by collecting each item's image URL and giving the list to a
 * horizontal carousel, which gets a new adapter and layout manager on every call.
 */
package com.drarorex.sirca.views.holders

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.drarorex.sirca.R
import com.drarorex.sirca.customViews.HorizontalCarouselRecyclerView
import com.drarorex.sirca.models.pojo.detailattr.DetailGroup
import com.drarorex.sirca.models.pojo.detailattr.PhotosDetailAttribute

import timber.log.Timber

/**View holder meant to display listing photos in a horizontal carousel. */

class PhotoViewHolder(view: View) : ViewHolder<PhotosDetailAttribute>(view) {

    init {
        Timber.d("PhotoViewHolder Created")
    }

    override fun decorateView(view: View, group: DetailGroup) {

        try {
            val carouselView = view.findViewById<HorizontalCarouselRecyclerView>(R.id.photoCarouselView)


            // Every item must be a PhotosDetailAttribute, or the cast throws. Null URLs stay in
            // the list, so the carousel keeps one slot per item.
            val photoData = group.items.map { (it as PhotosDetailAttribute).imageUrl }
            Timber.d("${photoData.size} number of photos to decorate")

            carouselView.adapter = PhotoCarouselAdapter(photoData)
            carouselView.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        } catch (e: Exception) {
            // Any failure is only logged and leaves the carousel as it was.
            Timber.d("PHOTO ERROR $e")
        }
    }

}
