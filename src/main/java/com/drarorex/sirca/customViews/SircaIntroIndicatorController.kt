/*
 * newInstance builds the horizontal dot row and keeps it. initialize then fills the row with one
 * dot per slide, and selectPosition recolours the dots. Both later calls do nothing until
 * newInstance has run.
 */
package com.drarorex.sirca.customViews

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.github.paolorotolo.appintro.IndicatorController

/**
 * Page dots for the walkthrough's white bottom bar: the current slide's dot is black, the others
 * light gray.
 */
class SircaIntroIndicatorController : IndicatorController {
    private var dots: LinearLayout? = null

    override fun newInstance(context: Context): View {
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.HORIZONTAL
        layout.gravity = Gravity.CENTER
        dots = layout
        return layout
    }

    override fun initialize(slideCount: Int) {
        val layout = dots ?: return
        // Clearing first lets initialize run again without doubling the dots.
        layout.removeAllViews()
        // 8 dp in pixels, e.g. 24 px at density 3; half of that on each side leaves 24 px between
        // dots.
        val size = (8 * layout.resources.displayMetrics.density).toInt()
        for (i in 0 until slideCount) {
            val dot = View(layout.context)
            val params = LinearLayout.LayoutParams(size, size)
            params.setMargins(size / 2, 0, size / 2, 0)
            dot.background = GradientDrawable().apply { shape = GradientDrawable.OVAL }
            layout.addView(dot, params)
        }
        selectPosition(0)
    }

    override fun selectPosition(index: Int) {
        val layout = dots ?: return
        // Each background is cast to GradientDrawable, so only dots made here can be recoloured;
        // an index outside the range leaves every dot gray.
        for (i in 0 until layout.childCount) {
            (layout.getChildAt(i).background as GradientDrawable).setColor(if (i == index) Color.BLACK else Color.LTGRAY)
        }
    }
}
