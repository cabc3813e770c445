package com.drarorex.sirca.views.holders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.drarorex.sirca.R
import com.squareup.picasso.Picasso

import timber.log.Timber

/**
 * Custom adapter for viewing a set of listing photos in a horizontal carousel style. [photos] is the
 * list of photos to be displayed.
 */

internal class PhotoCarouselAdapter(private val photos: List<String?>) :
    RecyclerView.Adapter<PhotoImageViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoImageViewHolder {

        // The view is inflated with attachToRoot false because RecyclerView attaches item views
        // itself.
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.comp_photo_imageview, parent, false)
        return PhotoImageViewHolder(view)
    }

    override fun getItemCount() = photos.size

    override fun onBindViewHolder(holder: PhotoImageViewHolder, position: Int) {

        val photoUrl: String? = photos[position]
        photoUrl?.let {
            Timber.d("Loading image url $photoUrl")
            Picasso.get()
                .load(it)
                .into(holder.photoImageView)
        }


    }

    override fun getItemViewType(position: Int): Int {
        // Returning the position gives every item its own view type, so RecyclerView never reuses
        // a holder from one position for another.
        return position
    }

}
