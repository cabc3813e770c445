/*
 * Lets a DrawerLayout's drawer open to the full width by zeroing its private minimum margin
 * through reflection.
 */
package com.drarorex.sirca.utils

import androidx.drawerlayout.widget.DrawerLayout
import timber.log.Timber

object DrawerLayoutUtils {
    /**
     * DrawerLayout keeps a fixed margin (64dp) beside an open drawer; setting it to 0 lets the
     * drawer take the full width. The field is private, so it is set through reflection.
     */
    fun fixMinDrawerMargin(drawerLayout: DrawerLayout) {
        try {
            val field = DrawerLayout::class.java.getDeclaredField("mMinDrawerMargin")
            field.isAccessible = true
            field.setInt(drawerLayout, 0)
            // The margin is read during layout, so a new layout pass is needed for the change to
            // show.
            drawerLayout.requestLayout()
        } catch (e: Exception) {
            Timber.e("Unable to fix the drawer margin $e")
        }
    }
}
