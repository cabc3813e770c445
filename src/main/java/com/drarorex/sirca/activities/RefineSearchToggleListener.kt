/*
 * On each click, the refine search menu toggles: it slides down if open and up if closed.
 */
package com.drarorex.sirca.activities

import android.view.View

class RefineSearchToggleListener(private val activity : MainActivity, private val menu : MainActivity.RefineSearchMenu) : View.OnClickListener {
    override fun onClick(v: View) {
        // This is set before sliding, so the window resize caused by the slide is ignored.
        activity.ignoreNextWindowResize = true
        if (menu.isOpen) {
            menu.slideDown()
        }
        else {
            menu.slideUp()
        }
    }
}
