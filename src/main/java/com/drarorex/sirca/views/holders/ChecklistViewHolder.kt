/*
 * Fills a detail section laid out as a title plus five checklist rows, driven by the group's type.
 * For payment groups, the first row always gets the first item's name, and rows two and three are
 * made visible and filled when the list is long enough. For serves groups the same is done for up
 * to five rows, and each unchecked item swaps its row icon for a red X. Any other type only puts
 * the group name in the title and in the first row.
 */
package com.drarorex.sirca.views.holders

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.drarorex.sirca.R
import com.drarorex.sirca.models.pojo.detailattr.ChecklistAttribute
import com.drarorex.sirca.models.pojo.detailattr.DetailGroup
import com.drarorex.sirca.models.pojo.detailattr.DetailType
import com.drarorex.sirca.models.pojo.detailattr.PaymentsDetailAttributes
import com.drarorex.sirca.models.pojo.detailattr.ServesDetailAttribute

import timber.log.Timber

class ChecklistViewHolder(view: View) : ViewHolder<ChecklistAttribute>(view) {
    override fun decorateView(view: View, group: DetailGroup) {
        Timber.d("VIEW DECORATING: ${view} GROUP: ${group.items}")

        val green = ContextCompat.getColor(view.context, R.color.business_green)
        val red = ContextCompat.getColor(view.context, R.color.business_red)

        val title = view.findViewById<TextView>(R.id.checklistTitle)
        title.text = group.name
        val layoutOne = view.findViewById<LinearLayout>(R.id.checklist_one)
        val layoutTwo = view.findViewById<LinearLayout>(R.id.checklist_two)
        val layoutThree = view.findViewById<LinearLayout>(R.id.checklist_three)
        val layoutFour = view.findViewById<LinearLayout>(R.id.checklist_four)
        val layoutFive = view.findViewById<LinearLayout>(R.id.checklist_five)

        // Row one is filled without any visibility change, while rows two to five are switched to
        // VISIBLE only when an item exists for them.
        val layoutOneText = layoutOne.findViewById<TextView>(R.id.compChecklistTextView)
        val layoutOneImage = layoutOne.findViewById<ImageView>(R.id.compChecklistImageView)

        if (group.type == DetailType.PAYMENTS.type) {
            // The cast is unchecked, so the element type is only verified when an item's fields
            // are read.
            val items = group.items as List<PaymentsDetailAttributes>?

            if (items != null) {
                // Item 0 is read without a size check, so a non-null list must hold at least one
                // element.
                layoutOneText.text = items[0].displayName ?: ""

                // Example: a payments list of three items shows rows one to three; a fourth or
                // later item is not displayed.
                if (group.items!!.size > 1) {
                    layoutTwo.visibility = View.VISIBLE
                    val text = layoutTwo.findViewById<TextView>(R.id.compChecklistTextView)
                    text.text = items[1].displayName ?: ""
                }

                if (group.items!!.size > 2) {
                    layoutThree.visibility = View.VISIBLE
                    val text = layoutThree.findViewById<TextView>(R.id.compChecklistTextView)
                    text.text = items[2].displayName ?: ""
                }
            }
        } else if (group.type == DetailType.SERVES.type) {
            val items = group.items as List<ServesDetailAttribute>?

            if (items != null) {
                layoutOneText.text = items[0].displayName ?: ""
                // checked must be non-null; false replaces the row icon with ic_x_menu tinted red,
                // while true keeps the layout's own image.
                if (!items[0].checked!!) {
                    layoutOneImage.setImageResource(R.drawable.ic_x_menu)
                    layoutOneImage.setColorFilter(red)
                }

                if (group.items!!.size > 1) {
                    layoutTwo.visibility = View.VISIBLE
                    val text = layoutTwo.findViewById<TextView>(R.id.compChecklistTextView)
                    val image = layoutTwo.findViewById<ImageView>(R.id.compChecklistImageView)
                    text.text = items[1].displayName ?: ""
                    if (!items[1].checked!!) {
                        image.setImageResource(R.drawable.ic_x_menu)
                        image.setColorFilter(red)
                    }
                }

                if (group.items!!.size > 2) {
                    layoutThree.visibility = View.VISIBLE
                    val text = layoutThree.findViewById<TextView>(R.id.compChecklistTextView)
                    text.text = items[2].displayName ?: ""
                    if (!items[2].checked!!) {
                        val image = layoutThree.findViewById<ImageView>(R.id.compChecklistImageView)
                        image.setImageResource(R.drawable.ic_x_menu)
                        image.setColorFilter(red)
                    }
                }

                if (group.items!!.size > 3) {
                    layoutFour.visibility = View.VISIBLE
                    val text = layoutFour.findViewById<TextView>(R.id.compChecklistTextView)
                    text.text = items[3].displayName ?: ""
                    if (!items[3].checked!!) {
                        val image = layoutFour.findViewById<ImageView>(R.id.compChecklistImageView)
                        image.setImageResource(R.drawable.ic_x_menu)
                        image.setColorFilter(red)
                    }
                }

                // Example: with seven serves items, rows one to five show items 0 to 4 and the
                // last two are not displayed.
                if (group.items!!.size > 4) {
                    layoutFive.visibility = View.VISIBLE
                    val text = layoutFive.findViewById<TextView>(R.id.compChecklistTextView)
                    text.text = items[4].displayName ?: ""
                    if (!items[4].checked!!) {
                        val image = layoutFive.findViewById<ImageView>(R.id.compChecklistImageView)
                        image.setImageResource(R.drawable.ic_x_menu)
                        image.setColorFilter(red)
                    }
                }
            }
        } else {
            // Types other than payments and serves show the group name in row one as well as in
            // the title.
            layoutOneText.text = group.name
        }
    }
}
