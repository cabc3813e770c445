/*
 * Keeps the activity's drawer state and toolbar in step with the navigation drawer. Opening or
 * closing updates drawerOpen and animates the menu icon between burger and arrow. While the drawer
 * moves, the transportation-mode icon fades out or in, and the movementStartHandled flag limits
 * this to once per movement until the drawer comes to rest.
 */
package com.drarorex.sirca.activities

import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import com.balysv.materialmenu.MaterialMenuDrawable
import com.drarorex.sirca.utils.ViewUtils

class DrawerListener(private val activity : MainActivity, layout : DrawerLayout, toolbar : Toolbar, openDrawerContentDescRes : Int,
                     closeDrawerContentDescRes : Int) : ActionBarDrawerToggle(activity, layout,toolbar, openDrawerContentDescRes, closeDrawerContentDescRes) {

    /**
     * True after a movement's start has been handled; reset when the drawer returns to idle.
     */
    var movementStartHandled = false

    override fun onDrawerClosed(drawerView: View) {
        activity.drawerOpen = false
        ViewUtils.fadeInIfHidden(activity.binding.toolbar!!.ivMainTransportationMode)
        super.onDrawerClosed(drawerView)
        activity.materialMenu!!.animateIconState(MaterialMenuDrawable.IconState.BURGER)
    }

    override fun onDrawerOpened(drawerView: View) {
        activity.drawerOpen = true
        super.onDrawerOpened(drawerView)
        activity.materialMenu!!.animateIconState(MaterialMenuDrawable.IconState.ARROW)
    }

    override fun onDrawerStateChanged(newState: Int) {
        super.onDrawerStateChanged(newState)

        when(newState) {
            DrawerLayout.STATE_IDLE -> {
                movementStartHandled = false
                // At rest, icon visibility is matched to the final drawer state, which also covers
                // a drag released without changing state.
                if (!activity.drawerOpen) ViewUtils.fadeInIfHidden(activity.binding.toolbar!!.ivMainTransportationMode)
                else ViewUtils.fadeoutView(activity.binding.toolbar!!.ivMainTransportationMode)
            }
            DrawerLayout.STATE_DRAGGING, DrawerLayout.STATE_SETTLING-> {
                // One gesture can report dragging and then settling, so only the first report
                // acts.
                if (movementStartHandled) return
                // drawerOpen still holds the state from before the movement: a closed drawer is
                // opening, so the icon hides and any dialog is dismissed.
                if (!activity.drawerOpen) {
                    ViewUtils.fadeoutView(activity.binding.toolbar!!.ivMainTransportationMode)
                    activity.dismissDialog()
                }
                else ViewUtils.fadeInView(activity.binding.toolbar!!.ivMainTransportationMode)
                movementStartHandled = true
            }
        }
    }



}
