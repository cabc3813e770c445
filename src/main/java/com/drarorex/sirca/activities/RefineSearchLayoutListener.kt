/*
 * After one layout pass, it unregisters itself and calls the refine menu's realign 100 ms later on
 * the main thread.
 */
package com.drarorex.sirca.activities

import android.os.Handler
import android.os.Looper
import android.view.ViewTreeObserver

internal class RefineSearchLayoutListener(private val menu : MainActivity.RefineSearchMenu) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // If rootView is null, the safe calls skip the removal.
        menu.rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.postDelayed({
            menu.realign()
        }, 100)
    }

}
