/*
 * Builds a RecyclerView list with one row per string in childArrayList, where a single layoutType
 * fixed at construction picks the row layout and holder for every row. onCreateViewHolder maps
 * layoutType to a layout and holder class, and onBindViewHolder repeats the same when-branches to
 * cast the holder back and toggle its sections, so the two switches must stay in step. Types 1, 2
 * and any unlisted value share the image-and-text layout and ViewHolderOne. Types 3 and 4 use
 * their own layouts, with holders that expose no views.
 */
package com.drarorex.sirca.views.adapters

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RatingBar

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.drarorex.sirca.R
import com.drarorex.sirca.utils.ThemeManager

class BottomSheetDetailsAdapter constructor(
    private val childArrayList: Array<String>,
    private val layoutType: Int,
    private val applicationContext: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The viewType argument is ignored: the choice depends only on layoutType, so all rows of one
     * adapter get the same kind of holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (layoutType) {
            1 -> {
                val view_one =
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.submenu_image_textview_item,
                        parent, false
                    )
                return ViewHolderOne(view_one)
            }
            2 -> {
                val view_two =
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.submenu_image_textview_item,
                        parent, false
                    )
                return ViewHolderOne(view_two)
            }
            3 -> {
                val view_updates =
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.submenu_updates_item,
                        parent, false
                    )
                return ViewHolderTwo(view_updates)
            }
            4 -> {
                val view_nearby =
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.submenu_nearby_station_item,
                        parent, false
                    )
                return ViewHolderThree(view_nearby)
            }
        }
        // Reached for any layoutType other than 1 to 4, e.g. 0 or 5; the else branch of
        // onBindViewHolder relies on this being a ViewHolderOne for its cast.
        val view =
            LayoutInflater.from(parent.context).inflate(
                R.layout.submenu_image_textview_item,
                parent, false
            )
        return ViewHolderOne(view)

    }

    override fun getItemCount(): Int {
        return childArrayList.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        val childText = childArrayList[position]
        when (layoutType) {
            1 -> {
                val viewHolder_one = viewHolder as ViewHolderOne
                viewHolder_one.linearBottomView.visibility = View.GONE
            }
            2 -> {
                val viewHolder_one = viewHolder as ViewHolderOne
                viewHolder_one.linearBottomView.visibility = View.VISIBLE
            }
            // Rows of types 3 and 4 are left exactly as inflated; nothing from childArrayList is
            // written into them.
            3 -> {
            }
            4 -> {
            }
            else -> {
                val viewHolder_one = viewHolder as ViewHolderOne
                viewHolder_one.linearBottomView.visibility = View.VISIBLE
                viewHolder_one.linearSuggestionNearby.visibility = View.VISIBLE
                // SRC_ATOP paints the current theme's light colour over the drawable's opaque
                // pixels, so the stars keep their shape but take that colour.
                val drawable = viewHolder_one.ratingbarSubmenu.progressDrawable
                drawable.setColorFilter(
                    ContextCompat.getColor(applicationContext, ThemeManager.getCurrentThemeColorLight()),
                    PorterDuff.Mode.SRC_ATOP
                )
            }
        }
    }

    /**
     * Looks up its three views once, so binding does not repeat findViewById; the inflated layout
     * must contain all three ids, or the non-null properties fail on construction.
     */
    inner class ViewHolderOne(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val linearBottomView: LinearLayout = itemView.findViewById(R.id.linear_bottomview)
        val linearSuggestionNearby: LinearLayout = itemView.findViewById(R.id.linear_suggestion_nearby)
        val ratingbarSubmenu: RatingBar = itemView.findViewById(R.id.ratingBar_submenu)
    }

    inner class ViewHolderTwo(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

    }

    inner class ViewHolderThree(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

    }
}
