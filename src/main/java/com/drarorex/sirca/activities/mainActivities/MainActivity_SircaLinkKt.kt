/*
 * Runs the group trip feature, called SIRCALINK in the UI, as extension functions on MainActivity.
 * It takes invite codes from deep links or the install referrer, creates, loads or joins a group
 * through PivotApi, and shows the members in a RecyclerView and as Mapbox pins. It also answers
 * live socket messages. Shared state lives on the activity: hasActiveSircaLink,
 * retrievingSircaLink, acceptedSircaLink, openedSircaLinkInvite, sircaLinkSocketOpen,
 * activeSircaLink and sircaLinkUserList. sircaLinkClear resets all of them. A usual path is:
 * handleSircaLinkIntent or sircaLinkHandleInstallReferrer stores a code in shared preferences;
 * sircaLinkRetrieveActive or sircaLinkHandleInvite loads the group; sircaLinkCreateSocket then
 * opens the socket once the user has accepted. View changes from socket and network callbacks are
 * wrapped in runOnUiThread.
 */
package com.drarorex.sirca.activities.mainActivities

import android.Manifest
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.preference.PreferenceManager
import android.provider.ContactsContract
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.easeTo
import com.mapbox.navigation.ui.status.model.StatusFactory
import com.drarorex.sirca.PivotApplication
import com.drarorex.sirca.R
import com.drarorex.sirca.activities.MainActivity
import com.drarorex.sirca.activities.mainActivities.mapbox.addSingleNavigationAnnotation
import com.drarorex.sirca.activities.mainActivities.mapbox.addSircaLinkUserAnnotation
import com.drarorex.sirca.activities.mainActivities.mapbox.clearAllSircaLinkAnnotations
import com.drarorex.sirca.activities.mainActivities.mapbox.refreshInactiveSircaLinkUserAnnotation
import com.drarorex.sirca.activities.mainActivities.mapbox.refreshSircaLinkUserAnnotation
import com.drarorex.sirca.customViews.TogglingCheckedTextBox
import com.drarorex.sirca.models.Destination
import com.drarorex.sirca.models.DestinationManager
import com.drarorex.sirca.models.SircaLinkUser
import com.drarorex.sirca.models.pojo.SircaLinkResults
import com.drarorex.sirca.network.PivotApi
import com.drarorex.sirca.network.socketSircaLinkCreate
import com.drarorex.sirca.network.socketSircaLinkSendCoordinates
import com.drarorex.sirca.utils.ViewUtils
import com.drarorex.sirca.views.adapters.SircaLinkUserAdapter
import java.util.Locale
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import timber.log.Timber

/**
 * Turns a deep link into a stored invite code, and can optionally load the group right away. Both
 * stored codes are wiped first, so a code from an earlier intent never outlives a new one, even
 * when this intent carries no code. Only links whose path contains "sircalink" or "linkup" go
 * further. With loadSircaLink false, the code is only saved, and a later sircaLinkRetrieveActive
 * call with no arguments reads it back from preferences.
 */
internal fun MainActivity.handleSircaLinkIntent (intent: Intent?, loadSircaLink: Boolean = false){
    val data = intent?.data
    val prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext)
    //clear previous stored invite code
    prefs.edit().putString("sircalink_invite_code", null).apply()
    prefs.edit().putString("sircalink_group_code", null).apply()
    if ((data?.path?.contains("sircalink") == true) || (data?.path?.contains("linkup") == true)) {
        val hasCompletedWalkthrough = prefs.getBoolean("has_seen_walkthrough", false)
        // A user who hasn't finished the walkthrough gets the code saved and
        // first_time_from_linkup set, with no network call, so the code waits until the
        // walkthrough is over.
        if(!hasCompletedWalkthrough){
            val inviteCode = data.getQueryParameter("invite_code")
            prefs.edit().putBoolean("first_time_from_linkup", true).apply()
            if(inviteCode != null){
                // Any code containing "SL-" is kept as a group code and every other code as a
                // personal invite code. For example, invite_code=SL-x7 goes under
                // sircalink_group_code and invite_code=x7 under sircalink_invite_code.
                if(inviteCode.contains("SL-")){
                    prefs.edit().putString("sircalink_group_code", inviteCode).apply()
                }
                else{
                    prefs.edit().putString("sircalink_invite_code", inviteCode).apply()
                }
            }
        }
        else if(hasActiveSircaLink){
            // While a group is active, a new link only shows this toast. The stored codes were
            // already wiped above, so this link's code is dropped.
            Toast.makeText(this, "You have an active SIRCALINK.", Toast.LENGTH_SHORT).show()
        } else{
            val inviteCode = data.getQueryParameter("invite_code")
            if(inviteCode != null &&  inviteCode.contains("SL-")){
                prefs.edit().putString("sircalink_group_code", inviteCode).apply()
                if(loadSircaLink){
                    sircaLinkRetrieveActive(groupLink = inviteCode)
                }
            }
            else if(inviteCode != null){
                prefs.edit().putString("sircalink_invite_code", inviteCode).apply()
                if(loadSircaLink){
                    sircaLinkRetrieveActive(inviteCode = inviteCode)
                }
            }
        }
    }
}

/**
 * Loads the group this device belongs to, or the one named by a code. retrievingSircaLink blocks
 * reentry: an overlapping call returns at once and passes SircaLinkCallback(null) to completion. A
 * finished load passes true, and any failure passes false after sircaLinkClear. The flags are
 * reset before the request, so hasActiveSircaLink reads false until the response arrives.
 */
internal fun MainActivity.sircaLinkRetrieveActive (inviteCode: String? = null, groupLink: String? = null, completion: ((SircaLinkCallback) -> Unit)? = null) {
    if(retrievingSircaLink){
        completion?.invoke(SircaLinkCallback(null))
        return
    }

    //Inferred Invite Code
    retrievingSircaLink = true
    hasActiveSircaLink = false
    acceptedSircaLink = false
    var inferredInviteCode = inviteCode
    var inferredGroupLink = groupLink
    // Only the code that was not passed in is read from preferences: a null inviteCode takes the
    // stored invite code and a null groupLink the stored group code.
    if (inferredInviteCode == null) {
        inferredInviteCode = sharedPreferences!!.getString("sircalink_invite_code", null)
    }
    if (inferredGroupLink == null) {
        inferredGroupLink = sharedPreferences!!.getString("sircalink_group_code", null)
    }

    // Both stored codes are consumed before the request, so whatever the result, a later call
    // won't read the same code from preferences again.
    sharedPreferences!!.edit().putString("sircalink_invite_code", null).apply()
    sharedPreferences!!.edit().putString("sircalink_group_code", null).apply()

    showIndeterminateProgressView()
    // The creator name falls back to "Sirca User" when none is saved or preferences are missing.
    val creatorName = sharedPreferences?.getString("linkup_creator_name", "Sirca User") ?: "Sirca User"
    PivotApi.getInstance()!!.getActiveSircaLink(inferredInviteCode, inferredGroupLink, creatorName, object: Callback<SircaLinkResults?> {
        override fun success(r: SircaLinkResults?, response: Response?) {
            try{
                activeSircaLink = r!!
                hasActiveSircaLink = true
                // Membership and the creator role are decided by comparing the server's ids with
                // this install's adId.
                val isCreator = r!!.linkup.created_by == PivotApplication.getInstance().adId
                // Despite its name, this is simply the current user's own entry, or null when the
                // response doesn't list this device. Its can_invite flag widens which members are
                // shown.
                val isInvitedAndCanInvite = r!!.users.find {user -> user.ad_id == PivotApplication.getInstance().adId}
                var currentUser: SircaLinkUser? = null
                //Clear previous SircaLink users
                sircaLinkUserListClear()
                activeSircaLink!!.users.forEach{user ->
                    val isCurrentUser = user.ad_id == PivotApplication.getInstance().adId
                    val sircaLinkUser = SircaLinkUser(user, isMe = isCurrentUser)

                    if(isCurrentUser){
                        currentUser = sircaLinkUser
                        acceptedSircaLink = user.accepted == true
                    }

                    // Visibility rule, repeated in sircaLinkNew, sircaLinkHandleInvite and
                    // sircaLinkRefreshUsers: a creator or a member with can_invite sees everyone.
                    // Any other member sees only accepted users and themselves. For example, a
                    // plain invitee doesn't see other people's pending invitations.
                    if(isCreator
                        || (isInvitedAndCanInvite != null && isInvitedAndCanInvite.can_invite == true)
                        || user.accepted == true || isCurrentUser){
                        sircaLinkUserList.add(sircaLinkUser)
                        // A pin is drawn only for other members who are active, have a current
                        // location and have on_the_way == false. The coordinates, id and name are
                        // force-unwrapped, so a null in them throws into the catch below, and the
                        // catch clears the whole link.
                        if(user.current_location != null && !isCurrentUser && user.on_the_way == false && user.active == true){
                            this@sircaLinkRetrieveActive.addSircaLinkUserAnnotation(
                                coords = Point.fromLngLat(user.longitude!!, user.latitude!!),
                                sircaLinkUserId = user.id!!,
                                sircaLinkUserName = user.displayName!!)
                        }
                    }
                }
                // This follows sircaLinkUserListClear, which announced the removals, so the
                // adapter can be told that the whole list is new inserts.
                sircaLinkUserListRefresh()

                // During navigation the layout and the destinations are left alone, so the route
                // being driven isn't replaced. Only the member list and the socket are set up.
                if (!navigationInProgress) {
                    sircaLinkShowLayout()
                    if (r!!.destinations.isNotEmpty()) {
                        sircaLinkAddDestinations(r!!.destinations, true)
                    }
                }

                //Open the Socket. Only if user accept.
                sircaLinkCreateSocket(activeSircaLink!!.linkup, currentUser!!)
                // The busy flag is released only after the socket step. currentUser!! throws when
                // this device isn't in the user list, and that sends the flow to the catch
                // instead.
                retrievingSircaLink = false
                hideIndeterminateProgressView()
                completion?.invoke(SircaLinkCallback(true))
            }
            catch(e: Exception){
                // sircaLinkClear also resets retrievingSircaLink, so a failed load never leaves
                // later calls blocked.
                Timber.e("Error retrieving Initial SircaLink $e")
                sircaLinkClear()
                hideIndeterminateProgressView()
                completion?.invoke(SircaLinkCallback(false))
            }
        }
        override fun failure(error: RetrofitError?) {
            // On a network failure everything is cleared the same way as on a parse error, and
            // completion gets false.
            sircaLinkClear()
            hideIndeterminateProgressView()
            completion?.invoke(SircaLinkCallback(false))
        }
    })
}

/**
 * Creates a new group with this device as creator. It refuses while a load is in flight, and when
 * a group is already active. startedSircaLink and acceptedSircaLink are set before the request;
 * the success loop then overwrites acceptedSircaLink with the server's value for this user. The
 * socket opens only when that value is true.
 */
internal fun MainActivity.sircaLinkNew () {
    if(retrievingSircaLink){
        showToast("Initializing SIRCALINK. Please Try Again In a Moment.")
        return
    }

    if(!hasActiveSircaLink){
        showIndeterminateProgressView()
        startedSircaLink = true
        acceptedSircaLink = true
        var destinations: List<Destination> = listOf()
        // The planned destinations go with the request only when a final destination exists;
        // otherwise the group starts with an empty list. Each one sent is flagged inSircaLink.
        if(destinationManager.isFinalDestSet()) {
            destinations = destinationManager.destinations.map{it!!.destinationObject!!}
            destinations.forEach{dest ->
                dest.inSircaLink = true
            }
        }
        PivotApi.getInstance()!!.createSircaLink(
            destinations = destinations,
            coordinates = if(sharedPreferences!!.getBoolean("linkup/location", true)) currentLocationCoordinates else null,
            creatorName = sharedPreferences!!.getString("linkup_creator_name", "Sirca User"),
            callback = object : Callback<SircaLinkResults> {
                override fun success(r: SircaLinkResults?, response: Response?) {
                    // Unlike a load, creation shows the layout even during navigation, and it
                    // doesn't re-add destinations, because they already came from the local
                    // destinationManager.
                    activeSircaLink = r
                    hasActiveSircaLink = true
                    try{
                        sircaLinkShowLayout()
                        //Clear previous SircaLink users
                        sircaLinkUserListClear()
                        val isCreator = activeSircaLink!!.linkup.created_by == PivotApplication.getInstance().adId
                        val isInvitedAndCanInvite = activeSircaLink!!.users.find {user -> user.ad_id == PivotApplication.getInstance().adId}
                        var currentUser: SircaLinkUser? = null
                        activeSircaLink!!.users.forEach{user ->
                            val isCurrentUser = user.ad_id == PivotApplication.getInstance().adId
                            val sircaLinkUser = SircaLinkUser(user, isMe = isCurrentUser)

                            if(isCurrentUser){
                                currentUser = sircaLinkUser
                                acceptedSircaLink = user.accepted == true
                            }

                            // Same member visibility rule as in sircaLinkRetrieveActive. A creator
                            // sees everyone, so this normally adds every user in the response.
                            if(isCreator || (isInvitedAndCanInvite != null && isInvitedAndCanInvite.can_invite == true) || user.accepted == true || isCurrentUser){
                                sircaLinkUserList.add(sircaLinkUser)
                                if(user.current_location != null && !isCurrentUser && user.on_the_way == false && user.active == true){
                                    this@sircaLinkNew.addSircaLinkUserAnnotation(
                                        coords = Point.fromLngLat(user.longitude!!, user.latitude!!),
                                        sircaLinkUserId = user.id!!,
                                        sircaLinkUserName = user.displayName!!)
                                }
                            }
                        }
                        sircaLinkUserListRefresh()

                        //Open the Socket
                        sircaLinkCreateSocket(activeSircaLink!!.linkup, currentUser!!)
                        hideIndeterminateProgressView()
                    }
                    catch (e: Exception){
                        // Any exception while building the local state throws away the newly
                        // created group on this side through sircaLinkClear.
                        Timber.e("Error Creating New SircaLink $e")
                        sircaLinkClear()
                        hideIndeterminateProgressView()
                    }
                }

                override fun failure(error: RetrofitError?) {
                    // hasActiveSircaLink stays false on failure, so the user can try creating
                    // again.
                    Timber.e("Failed to create a New SircaLink ${error?.response?.body}")
                    showToast("Unable to create a new SIRCALINK. Please Try Again.")
                    hideIndeterminateProgressView()
                }
            })
    }else{
        Timber.d("MainActivity SIRCALINK: createNewSircaLink: Already has an active SIRCALINK")
        showToast("You already have an active SIRCALINK.")
    }

}

/**
 * Entry point for creating a group. The first time, it asks for a display name. When no creator
 * name is saved, it shows a dialog whose privacy toggle is bound to the "linkup/location"
 * preference. Save stores the name and goes on to sircaLinkNew; Cancel only closes the dialog.
 * Once a name is saved, later calls go straight to sircaLinkNew.
 */
internal fun MainActivity.sircaLinkCreateNew () {
    if (sharedPreferences!!.getString("linkup_creator_name", null) == null){
        val firstTimeLayout = layoutInflater.inflate(R.layout.dialog_sircalink_first_time_info, null)
        val errorMessage = firstTimeLayout.findViewById<TextView>(R.id.sircaLinkInviteErrorMessageDialog)
        val privacyPref = firstTimeLayout.findViewById<TogglingCheckedTextBox>(R.id.privacy_sircaLink_pref)
        privacyPref.connectToPreference(this, "linkup/location")

        val messagePreference = firstTimeLayout.findViewById<TextView>(R.id.sircaLinkFirstTimeMessageDialog)
        messagePreference.text = getString(R.string.SIRCALINK_Start)
        val saveButton = firstTimeLayout.findViewById<Button>(R.id.btnSircaLinkFirstTimeSaveDialog)
        val cancelButton = firstTimeLayout.findViewById<Button>(R.id.btnSircaLinkFirstTimeCancelDialog)
        val userNameETBox = firstTimeLayout.findViewById<EditText>(R.id.sircaLinkFirstTimeUserNameDialog)
        userNameETBox.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                true
            } else {
                false
            }
        }
        saveButton.setOnClickListener {
            // Only an empty field is refused. The error shows inside the dialog and the dialog
            // stays open.
            if(userNameETBox.text.toString().isEmpty()){
                errorMessage.text = getString(R.string.SIRCALINK_Name_Required)
            } else{
                sharedPreferences!!.edit().putString("linkup_creator_name", userNameETBox.text.toString()).apply()

                // currentFocus is the activity's focused view. It supplies the window token that
                // hides the keyboard before the dialog closes.
                val dialogView = currentFocus
                if (dialogView != null) {
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(dialogView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }

                sircaLinkNew()
                dismissDialog()
            }
        }
        cancelButton.setOnClickListener{
            val dialogView = currentFocus
            if (dialogView != null) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(dialogView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
            dismissDialog()
        }
        displayDialog(firstTimeLayout)
    }else{
        sircaLinkNew()
    }
}

/**
 * Shows the invite dialog, but only while a group is active; otherwise it does nothing. A final
 * destination is required because contact invites put its name in the SMS text. The dialog has two
 * tabs: one copies a shared group link and one picks a contact. Each tab button shows its own
 * button row, hides the other row, and darkens its own background.
 */
internal fun MainActivity.sircaLinkInvite () {
    if(hasActiveSircaLink){
        if(!destinationManager.isFinalDestSet()){
            Toast.makeText(this, "You must select a destination before inviting someone to a SIRCALINK.", Toast.LENGTH_SHORT).show()
        }
        else{
            //Invite dialog
            val inviteLayout = layoutInflater.inflate(R.layout.dialog_invite_sircalink_user, null)
            val message = inviteLayout.findViewById<TextView>(R.id.sircaLinkInviteMessageDialog)

            val copyCodeButton = inviteLayout.findViewById<Button>(R.id.toggleSircalinkShare)
            val contactButton = inviteLayout.findViewById<Button>(R.id.toggleSircalinkInvite)
            val copyCodeButtons = inviteLayout.findViewById<LinearLayout>(R.id.sircalinkShareBtns)
            val contactButtons = inviteLayout.findViewById<LinearLayout>(R.id.sircalinkInviteBtns)
            copyCodeButton.setOnClickListener{
                runOnUiThread{
                    copyCodeButtons.visibility = VISIBLE
                    contactButtons.visibility = GONE
                    copyCodeButton.setBackgroundResource(R.color.black)
                    contactButton.setBackgroundResource(R.color.gray)
                    message.text = getString(R.string.Link_Up_Group_Dialog_Message)
                }
            }
            contactButton.setOnClickListener{
                runOnUiThread{
                    copyCodeButtons.visibility = GONE
                    contactButtons.visibility = VISIBLE
                    copyCodeButton.setBackgroundResource(R.color.gray)
                    contactButton.setBackgroundResource(R.color.black)
                    message.text = getString(R.string.Link_Up_Invite_Dialog_Message)
                }
            }

            val copyCodeCopyButton = inviteLayout.findViewById<Button>(R.id.btnSircalinkGroupInvite)
            val copyCodeCancelButton = inviteLayout.findViewById<Button>(R.id.btnSircaLinkShareCancelDialog)
            copyCodeCopyButton.setOnClickListener{
                // The group link carries the linkup's invite_link as the invite_code parameter. It
                // is put on the clipboard and the dialog closes.
                val msg = "https://www.invites.example/sircalink/?invite_code=${activeSircaLink!!.linkup.invite_link}"
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("sircalink group code", msg)
                clipboard.setPrimaryClip(clip)
                runOnUiThread{
                    Toast.makeText(
                        baseContext,
                        "Copied SIRCALINK Group Invite Link",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                val dialogView = currentFocus
                if (dialogView != null) {
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(dialogView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
                dismissDialog()
            }
            copyCodeCancelButton.setOnClickListener{
                val dialogView = currentFocus
                if (dialogView != null) {
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(dialogView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
                dismissDialog()
            }

            val contactsButton = inviteLayout.findViewById<Button>(R.id.btnSircaLinkInviteContactDialog)
            val contactsCancel = inviteLayout.findViewById<Button>(R.id.btnSircaLinkInviteCancelDialog)
            contactsButton.setOnClickListener{
                // Picking a contact may first show a permission request. In that case no picker
                // opens on this tap.
                sircaLinkContactList()
            }
            contactsCancel.setOnClickListener{
                val dialogView = currentFocus
                if (dialogView != null) {
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(dialogView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
                dismissDialog()
            }

            displayDialog(inviteLayout)
        }
    }
}

/**
 * Opens a group from a personal invite code, before the user has accepted. The first-launch flag
 * and both stored codes are cleared first. While a group is active, the invite is ignored.
 * Otherwise retrievingSircaLink is set, which makes sircaLinkRetrieveActive and sircaLinkNew
 * refuse to run until this finishes. openedSircaLinkInvite marks that a reply is pending, and a
 * blank or null code clears everything.
 */
internal fun MainActivity.sircaLinkHandleInvite (inviteCode: String?){
    sharedPreferences?.edit()?.putBoolean("first_time_from_linkup", false)?.apply()
    sharedPreferences?.edit()?.putString("sircalink_invite_code", null)?.apply()
    sharedPreferences?.edit()?.putString("sircalink_group_code", null)?.apply()
    if(hasActiveSircaLink){
        //Ignore new invites while a SIRCALINK is active
    }
    else{
        retrievingSircaLink = true
        openedSircaLinkInvite = true
        acceptedSircaLink = false
        startedSircaLink = false
        if (!inviteCode.isNullOrBlank()) {
            PivotApi.getInstance()!!.openInvitedSircaLink(inviteCode, object: Callback<SircaLinkResults?> {
                override fun failure(error: RetrofitError?) {
                    Timber.e("Failed to retrieve Invite Code for SircaLink $error")
                    sircaLinkClear()
                }

                // Unlike sircaLinkRetrieveActive, no member pins are drawn here, and destinations
                // are added even when the list is empty.
                override fun success(r: SircaLinkResults?, response: Response?) {
                    try {
                        activeSircaLink = r!!
                        hasActiveSircaLink = true
                        val isCreator = r!!.linkup.created_by == PivotApplication.getInstance().adId
                        val isInvitedAndCanInvite = r!!.users.find {user -> user.ad_id == PivotApplication.getInstance().adId}

                        //Clear previous SircaLink users
                        var currentUser: SircaLinkUser? = null
                        sircaLinkUserListClear()
                        activeSircaLink!!.users.forEach{user ->
                            val isCurrentUser = user.ad_id == PivotApplication.getInstance().adId
                            val sircaLinkUser = SircaLinkUser(user, isMe = isCurrentUser)

                            if(isCurrentUser){
                                currentUser = sircaLinkUser
                                acceptedSircaLink = user.accepted == true
                            }

                            if(isCreator || (isInvitedAndCanInvite != null && isInvitedAndCanInvite.can_invite == true) || user.accepted == true || isCurrentUser){
                                sircaLinkUserList.add(sircaLinkUser)
                            }
                        }
                        sircaLinkUserListRefresh()

                        if (!navigationInProgress) {
                            sircaLinkShowLayout()
                            sircaLinkAddDestinations(r!!.destinations, true)
                        }

                        //Open the Socket
                        sircaLinkCreateSocket(activeSircaLink!!.linkup, currentUser!!)
                        // Cleared only on success. The failure and exception paths reset it
                        // through sircaLinkClear.
                        retrievingSircaLink = false
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Timber.e("Unable to retrieve Invite Code for SircaLink $e")
                        sircaLinkClear()
                    }
                }
            })
        }
        else{
            sircaLinkClear()
        }
    }
}

/**
 * Sends the user's answer to an open invitation. On an accepted reply, the link is marked
 * accepted, the member list and buttons are reloaded, the socket is opened and the current
 * position is pushed. A declined reply clears the link. An accept that fails at the network level
 * leaves the link loaded and not accepted. The outer catch covers failures before the request,
 * such as no loaded link.
 */
internal fun MainActivity.sircaLinkReply (accepted: Boolean){
    try{
        showIndeterminateProgressView()
        PivotApi.getInstance()!!.replyToSircaLink(
            activeSircaLink!!.linkup.id!!,
            accepted,
            object: Callback<String?> {
                override fun failure(error: RetrofitError?) {
                    Timber.e("Failed to accept SircaLink $error")
                    if(!accepted){
                        sircaLinkClear()
                    }
                    hideIndeterminateProgressView()
                }

                override fun success(response: String?, r: Response?) {
                    if(accepted){
                        acceptedSircaLink = true
                        openedSircaLinkInvite = false
                        // sircaLinkRefreshUsers is asynchronous. The loop below still reads the
                        // user list held before that refresh returns.
                        sircaLinkRefreshUsers()
                        retrievingSircaLink = false
                        var currentUser: SircaLinkUser? = null
                        activeSircaLink!!.users.forEach{user ->
                            val isCurrentUser = user.ad_id == PivotApplication.getInstance().adId
                            val sircaLinkUser = SircaLinkUser(user, isMe = isCurrentUser)
                            if(isCurrentUser){
                                currentUser = sircaLinkUser
                            }
                        }
                        //Open the Socket
                        sircaLinkCreateSocket(activeSircaLink!!.linkup, currentUser!!)
                        val currentLocation = currentLocationCoordinates
                        if(currentLocation != null) {
                            sircaLinkUpdateUserCurrentLocation(currentLocation)
                        }
                    }
                    else{
                        sircaLinkClear()
                    }
                    hideIndeterminateProgressView()
                }
            })
    }catch (e: Exception){
        hideIndeterminateProgressView()
        showToast("Unable to reply to SIRCALINK. Please try again.")
    }
}

/**
 * Asks for confirmation, then ends the group. The type goes into the question text and picks the
 * action: "cancel" in any letter case runs sircaLinkCancel, and any other value, such as
 * "complete", runs sircaLinkComplete.
 */
internal fun MainActivity.sircaLinkFinish (type: String){
    AlertDialog.Builder(ContextThemeWrapper(this, R.style.SircaProgressDialog))
        .setMessage("Are you sure you want to $type this SIRCALINK?")
        .setPositiveButton("Yes") { dialog, which ->
            dialog.dismiss()
            when(type.lowercase(Locale.ROOT)) {
                "cancel" -> {
                    sircaLinkCancel()
                }
                else -> {
                    sircaLinkComplete()
                }
            }
        }
        .setNegativeButton("No") { dialog, which ->
            dialog.dismiss()
        }
        .create()
        .show()
}

/**
 * Cancels the group on the server and tells it whether this device is the creator. The local state
 * is cleared whatever happens, even when the request fails or throws before it is sent.
 */
internal fun MainActivity.sircaLinkCancel (){
    try{
        showIndeterminateProgressView()
        PivotApi.getInstance()!!.cancelSircaLink(
            activeSircaLink!!.linkup.id!!,
            activeSircaLink!!.linkup.created_by == PivotApplication.getInstance().adId,
            callback = object: Callback<String?> {
                override fun failure(error: RetrofitError?) {
                    sircaLinkClear()
                    hideIndeterminateProgressView()
                }
                override fun success(response: String?, r: Response?) {
                    sircaLinkClear()
                    hideIndeterminateProgressView()
                }
            })

    }catch (e: Exception){
        sircaLinkClear()
        hideIndeterminateProgressView()
    }
}

internal fun MainActivity.sircaLinkComplete (){
    try{
        showIndeterminateProgressView()
        // Falls back to user id 0 when this device isn't in the group's user list.
        val userId = activeSircaLink!!.users.find { user -> user.ad_id == PivotApplication.getInstance().adId}?.id ?: 0
        // Like cancel, closing clears the local state on success, on failure and on an exception.
        PivotApi.getInstance()!!.closeSircaLink(
            activeSircaLink!!.linkup.id!!,
            activeSircaLink!!.linkup.created_by == PivotApplication.getInstance().adId,
            userId,
            callback = object: Callback<String?> {
                override fun failure(error: RetrofitError?) {
                    sircaLinkClear()
                    hideIndeterminateProgressView()
                }
                override fun success(response: String?, r: Response?) {
                    sircaLinkClear()
                    hideIndeterminateProgressView()
                }
            })
    }catch (e: Exception){
        sircaLinkClear()
        hideIndeterminateProgressView()
    }
}

internal fun MainActivity.sircaLinkCreateSocket (sircaLink: SircaLinkResults.SircaLink, thisUser: SircaLinkUser) {

    // The socket opens only when no open socket is recorded, a group is loaded and this user has
    // accepted. sircaLinkSocketOpen turns true only when a "confirm" message arrives, not when
    // this call is made.
    if(!sircaLinkSocketOpen && activeSircaLink != null && acceptedSircaLink){
        PivotApi.getInstance()!!.socketSircaLinkCreate(
            sircaLinkId = sircaLink.id!!,
            sircaLinkUserId = thisUser.getSircaLinkUserID()!!,
            allowShareLocation = sharedPreferences!!.getBoolean("linkup/location", true),
            callback = { message ->
                if(message != null) {
                    // Dispatch on the server message type. Unknown types are ignored. Several
                    // names lead to the same close handling.
                    when(message.type){
                        "added_destination" -> {
                            // Another member added a destination. The user is asked before the
                            // route is reloaded, because reloading replaces the current routes.
                            if(!message.isThisUser){
                                runOnUiThread {
                                    AlertDialog.Builder(ContextThemeWrapper(this, R.style.SircaProgressDialog))
                                        .setMessage("A new destination has been added to the SIRCALINK, would you like to reload?")
                                        .setPositiveButton("Yes") { dialog, which ->
                                            dialog.dismiss()
                                            this.sircaLinkRefreshDestinations(thisUser)
                                        }
                                        .setNegativeButton("No") { dialog, which ->
                                            dialog.dismiss()
                                        }
                                        .create()
                                        .show()
                                }
                            }
                        }
                        "arrived" -> {
                            this.sircaLinkUserArrived(message.userName!!)
                        }
                        "confirm" -> {
                            // A confirm marks the socket as open and sends this user's position,
                            // with firstTime set when the confirm is this user's own. When another
                            // member confirms, that member is marked accepted in place; if they
                            // aren't in the list yet, the whole list is reloaded.
                            sircaLinkSocketOpen = true
                            sircaLinkUserSendCoordinates(thisUser, true, message.isThisUser)
                            if(!message.isThisUser){
                                val userIndex = sircaLinkUserList.indexOfFirst { it.getSircaLinkUserID() == message.userId }
                                if(userIndex > -1){
                                    sircaLinkUserList[userIndex].accepted = true
                                    runOnUiThread{
                                        sircaLinkUserAdapter.notifyItemChanged(userIndex)
                                    }
                                } else{
                                    sircaLinkRefreshUsers()
                                }
                            }
                        }
                        "failed" -> {
                            // The socket is marked closed so that a later sircaLinkCreateSocket
                            // call can open it again.
                            Timber.d("SircaLink Socket Message: failed")
                            sircaLinkSocketOpen = false
                            runOnUiThread{
                                Toast.makeText(
                                    baseContext,
                                    "SIRCALINK connection failed.",
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                        "share_loc" -> {
                            try {
                                if(!message.isThisUser){
                                    // Positions come as "lat,lng" text. For example, "40.1,-74.2"
                                    // becomes Point.fromLngLat(-74.2, 40.1), because Mapbox points
                                    // take longitude first. A parse error is logged and that one
                                    // update is dropped.
                                    val coords = message.coords!!.split(",")
                                    val pt = Point.fromLngLat(coords[1].toDouble(), coords[0].toDouble())
                                    // shouldReload asks the receiver to answer with its own
                                    // position. This is how a member who just joined learns where
                                    // everyone else is.
                                    if (message.shouldReload) {
                                        sircaLinkUserSendCoordinates(thisUser)
                                    }
                                    val userIndex = sircaLinkUserList.indexOfFirst { it.getSircaLinkUserID() == message.userId}
                                    if(userIndex > -1){
                                        val user = sircaLinkUserList[userIndex]
                                        // A position from a member still marked as not accepted
                                        // shows they have joined, so the list is updated without a
                                        // reload.
                                        if(user.accepted == null || user.accepted == false){
                                            user.accepted = true
                                            runOnUiThread{
                                                sircaLinkUserAdapter.notifyItemChanged(userIndex)
                                            }
                                        }
                                    }
                                    this.sircaLinkUserAddLocation(pt, message.userId!!, message.userName!!)
                                }
                            }catch (e: Exception){
                                Timber.e("SircaLink Socket Message: share_loc - Unable for Shared Location $e")
                            }
                        }
                        "on_closed" -> {
                            Timber.d("SircaLink Socket Message: on_closed")
                            // Only the flag is reset. The group itself stays loaded.
                            sircaLinkSocketOpen = false
                        }
                        "closed_user_linkup", "closed_user_sircaLink", "closed_user_sircalink" -> {
                            // Another member left the group: they are removed from the list and
                            // from the map, and this user's position is sent again.
                            if(!message.isThisUser){
                                this.sircaLinkRemoveUser(message.userId!!)
                                sircaLinkUserSendCoordinates(thisUser)
                            }
                        }
                        "close_linkup", "close_sircaLink", "close_sircalink" -> {
                            // Only non-creators react when the group is closed. For each one, the
                            // server records that they left, and the local state is then cleared
                            // on success and on failure alike. The creator has already cleared
                            // their state through sircaLinkCancel or sircaLinkComplete.
                            if(activeSircaLink != null && (activeSircaLink!!.linkup.created_by != PivotApplication.getInstance().adId)){
                                sircaLinkSocketOpen = false
                                runOnUiThread{
                                    Toast.makeText(
                                        baseContext,
                                        "SIRCALINK Completed",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                                try{
                                    PivotApi.getInstance()!!.closeSircaLink(
                                        activeSircaLink!!.linkup.id!!,
                                        false,
                                        thisUser.getSircaLinkUserID()!!,
                                        object: Callback<String?> {
                                            override fun failure(error: RetrofitError?) {
                                                Timber.e("SircaLink Socket Message: close_sircalink - Unable to Close SircaLink $error")
                                                sircaLinkClear()
                                            }
                                            override fun success(response: String?, r: Response?) {
                                                sircaLinkClear()
                                            }
                                        }
                                    )
                                }catch (e: Exception){
                                    Timber.e("SircaLink Socket Message: close_sircalink - Unable to Close SircaLink $e")
                                }
                            }
                        }
                    }
                }
            }
        )
    }
}

/**
 * Resets all group state. Views are torn down only when not navigating and a group was active, so
 * an ongoing trip keeps its route and map. The flags, cycle index, invited phone numbers and
 * stored codes are reset every time. This is the shared failure path for most functions here, so
 * it must stay callable with nothing loaded.
 */
fun MainActivity.sircaLinkClear (){
    if(!navigationInProgress) {
        if(hasActiveSircaLink) {
            clearDestinationsAndRoutes()
            sircaLinkUserListClear()
            sircaLinkClearLayout()
        }
    }
    activeSircaLink = null
    retrievingSircaLink = false
    hasActiveSircaLink = false
    acceptedSircaLink = false
    startedSircaLink = false
    openedSircaLinkInvite = false
    sircaLinkSocketOpen = false
    cycleSircaLinkNum = 0
    sircaLinkPhoneNumbers.clear()
    sharedPreferences?.edit()?.putString("sircalink_invite_code", null)?.apply()
    sharedPreferences?.edit()?.putString("sircalink_group_code", null)?.apply()
}

/**
 * Adds a named invitee to the group. On success, the returned list replaces the local member list.
 * The invite link is then sent by SMS when the contact has a number, or copied to the clipboard
 * when it doesn't. Only the name goes to the server; the number is used only on the device.
 */
internal fun MainActivity.sircaLinkAddContactUser (name: String, num: String, canInvite: Boolean = false){
    PivotApi.getInstance()!!.editSircaLink(
        activeSircaLink!!.linkup.id!!,
        destinations = null,
        newInviteeName = name,
        newCanInviteVal = canInvite,
        callback = object : Callback<SircaLinkResults?> {
            override fun failure(error: RetrofitError?) {
                Timber.d("sircaLinkAddContactUser: Failed to add user to SIRCALINK $error")
                Toast.makeText(baseContext, "The SIRCALINK invite was unsuccessful, please try again.", Toast.LENGTH_SHORT).show()
                runOnUiThread{
                    hideIndeterminateProgressView()
                }
            }

            override fun success(r: SircaLinkResults?, response: Response?) {
                if(r == null){
                    runOnUiThread {
                        hideIndeterminateProgressView()
                        Toast.makeText(
                            baseContext,
                            "Unable to invite a SIRCALINK user at this time.",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                else {
                    Timber.d("MainActivity SIRCALINK: selectContact: EDIT SircaLink, New User Invited")
                    var inviteCode: String? = null
                    // The response lists every user, so it replaces the list. The invite code ends
                    // up as the one from the last user in the response.
                    sircaLinkUserList.clear()
                    // These entries are built without passing isMe, unlike the other loaders here.
                    r.users.forEach { user ->
                        val sircaLinkUser = SircaLinkUser(user)
                        sircaLinkUserList.add(sircaLinkUser)
                        inviteCode = sircaLinkUser.inviteCode
                    }
                    runOnUiThread {
                        sircaLinkUserAdapter.notifyDataSetChanged()
                    }
                    if(inviteCode != null) {
                        Timber.d("MainActivity SIRCALINK: selectContact: SMS Set Up to Send")
                        if(num.isNotEmpty()){
                            // The number is recorded so sircaLinkHandleContactListLauncher skips
                            // inviting it twice. Contacts without a number are never recorded, so
                            // they can be invited again.
                            sircaLinkPhoneNumbers.add(num)
                            // getFinalDestObj is force-unwrapped. sircaLinkInvite only opens this
                            // flow when a final destination is set.
                            val msg = "Hey $name! Let's SIRCALINK at ${destinationManager.getFinalDestObj()!!.name} using Sirca Navigation. You can join at: https://www.invites.example/sircalink/?invite_code=$inviteCode"
                            sendSMS(num, msg, name, inviteCode!!)
                        }
                        else{
                            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            val clip = ClipData.newPlainText("SIRCALINK Invite Code", "https://www.invites.example/sircalink/?invite_code=${inviteCode!!}")
                            clipboard.setPrimaryClip(clip)

                            runOnUiThread {
                                Toast.makeText(
                                    baseContext,
                                    "Copied SIRCALINK Invite Link for $name",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                    runOnUiThread{
                        hideIndeterminateProgressView()
                    }
                }
            }
        }
    )
}

/**
 * Reloads the group's members and updates the role buttons from this user's entry. Clearing the
 * list also removes every member pin. Pins are drawn again by sircaLinkUserAddLocation as each
 * "share_loc" message arrives. A failure is only logged.
 */
internal fun MainActivity.sircaLinkRefreshUsers () {
    PivotApi.getInstance()!!.refreshSircaLinkUsers(
        activeSircaLink!!.linkup.id!!,
        object : Callback<SircaLinkResults?> {
            override fun failure(error: RetrofitError?) {
                Timber.e("Failed to Load New Users $error")
            }

            override fun success(r: SircaLinkResults?, response: Response?) {
                activeSircaLink = r!!
                hasActiveSircaLink = true
                val isCreator = r!!.linkup.created_by == PivotApplication.getInstance().adId
                val isInvitedAndCanInvite = r!!.users.find {user -> user.ad_id == PivotApplication.getInstance().adId}

                //Clear previous SircaLink users
                sircaLinkUserListClear()
                activeSircaLink!!.users.forEach{user ->
                    val isCurrentUser = user.ad_id == PivotApplication.getInstance().adId
                    val sircaLinkUser = SircaLinkUser(user, isMe = isCurrentUser)
                    if(isCreator || (isInvitedAndCanInvite != null && isInvitedAndCanInvite.can_invite == true) || user.accepted == true || isCurrentUser){
                        sircaLinkUserList.add(sircaLinkUser)
                    }
                }
                sircaLinkUserListRefresh()

                // Passing null for accepted means this user's own entry is missing.
                // toggleSircaLinkLayoutButtons then shows the invited buttons to a non-creator.
                toggleSircaLinkLayoutButtons(isCreator, isInvitedAndCanInvite?.accepted, isInvitedAndCanInvite?.can_invite)
            }
        }
    )
}

/**
 * Reloads the group after another member added a destination. It replaces activeSircaLink, sends
 * this user's position, and rebuilds the routes as a non-initial load, so the search box isn't
 * hidden and shown around the first one.
 */
internal fun MainActivity.sircaLinkRefreshDestinations (thisUser: SircaLinkUser){
    PivotApi.getInstance()!!.refreshSircaLinkDestinations(
        activeSircaLink!!.linkup.id!!,
        object : Callback<SircaLinkResults?> {
            override fun failure(error: RetrofitError?) {
                Timber.e("SircaLink Socket Message: added_destination - Failed to Load New Destinations on Map $error")
            }
            override fun success(r: SircaLinkResults?, response: Response?) {
                activeSircaLink = r
                sircaLinkUserSendCoordinates(thisUser)
                sircaLinkAddDestinations(activeSircaLink!!.destinations, false)
            }
        }
    )
}

internal fun MainActivity.sircaLinkContactList () {
    // When permission is missing, request code 7 is used and the method returns without opening
    // the picker.
    if (checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_DENIED) {
        requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), 7)
    }
    else{
        val intent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
        sircaLinkContactListLauncher.launch(intent)
    }
}

/**
 * Reads the picked contact: the first row's id, display name and has-phone flag, then the first
 * number found for that contact id. For example, a contact with two numbers is invited with
 * whichever number the query returns first. A contact without a number goes on with "", which
 * makes sircaLinkAddContactUser copy the link to the clipboard instead of sending an SMS.
 */
internal fun MainActivity.sircaLinkHandleContactListLauncher (data: Intent?){
    val contactData = data!!.data
    val cursor = contentResolver.query(contactData!!, null, null, null, null)
    if (cursor!!.moveToFirst()) {
        val contactId = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID))
        val contactName = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME))
        val hasPhone = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.HAS_PHONE_NUMBER))
        val int_hasPhone = hasPhone.toInt()
        var contactNum = ""
        if (int_hasPhone > 0) {
            val phones = contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
                arrayOf(contactId),
                null
            )
            if (phones!!.moveToFirst()) {
                contactNum = phones.getString(phones.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER))
            }
            phones.close()
        }
        cursor.close()

        // A missing name, or a number already invited in this group, stops here without a network
        // call.
        if (contactName.isNullOrEmpty() == false && sircaLinkPhoneNumbers.contains(contactNum) == false) {

            dismissDialog()
            showIndeterminateProgressView()
            sircaLinkAddContactUser(contactName, contactNum)
        }
    }

    // The main progress bar is hidden whatever happened above.
    binding.mainProgressBar.visibility = GONE
}

/**
 * Looks for an invite code in the install referrer, once per install. The "check_linkup_referrer"
 * flag is cleared only after the referrer is actually read. A non-OK response code leaves the flag
 * set, so the check runs again on the next call. The connection is closed after every response
 * code.
 */
internal fun MainActivity.sircaLinkHandleInstallReferrer () {
    if(sharedPreferences!!.getBoolean("check_linkup_referrer", true)){
        referrerClient = InstallReferrerClient.newBuilder(this).build()
        referrerClient.startConnection(object : InstallReferrerStateListener {

            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                when (responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        // Connection established.
                        try {

                            referrerClient.installReferrer.also {
                                it.referrerClickTimestampSeconds
                                it.installBeginTimestampSeconds
                                it.googlePlayInstantParam
                                referrerURL = it.installReferrer
                                if(!referrerURL.isNullOrEmpty()) {
                                    //Parse the invite code from the utm_content parameter of the referrer URL
                                    var inviteCode = ""
                                    // The referrer is parsed as a query string: each "&" part is
                                    // split on "=", and the value of utm_content becomes the code.
                                    // For example, "utm_source=a&utm_content=SL-9" stores "SL-9"
                                    // as a group code and sets first_time_from_linkup.
                                    val referrerArray = referrerURL!!.split("&")
                                    referrerArray.forEach {
                                        val subMsgs = it.split("=")
                                        if(subMsgs[0] == "utm_content"){
                                            inviteCode = subMsgs[1]
                                        }
                                    }
                                    if (inviteCode.isNullOrEmpty() == false) {
                                        sharedPreferences!!.edit().putBoolean("first_time_from_linkup", true).apply()
                                        if(inviteCode.contains("SL-")){
                                            sharedPreferences!!.edit().putString("sircalink_group_code", inviteCode).apply()
                                        } else{
                                            sharedPreferences!!.edit().putString("sircalink_invite_code", inviteCode).apply()
                                        }
                                    }
                                }
                                // Set even when the referrer had no code, so an install without
                                // one isn't checked again.
                                sharedPreferences!!.edit().putBoolean("check_linkup_referrer", false).apply()
                            }
                        } catch (e: RemoteException) {
                            e.printStackTrace()
                        }
                    }
                    InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                        // API not available on the current Play Store app.
                    }
                    InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                        // Connection couldn't be established.
                    }
                }
                referrerClient.endConnection()
            }

            override fun onInstallReferrerServiceDisconnected() {
            }
        })
    }
}

/**
 * Binds the member RecyclerView directly to sircaLinkUserList. The list functions in this file
 * change that same list in place and then notify the adapter. Tapping a member other than yourself
 * copies their personal invite link.
 */
internal fun MainActivity.sircaLinkSetupRecyclerView() {
    val sircaLinkRecyclerView: RecyclerView = binding.sircalinkSublayout!!.sircaLinkUserRecycler
    sircaLinkUserAdapter = SircaLinkUserAdapter(sircaLinkUserList)
    val linearLayoutManager = LinearLayoutManager(applicationContext)
    linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
    sircaLinkRecyclerView.layoutManager = linearLayoutManager
    sircaLinkRecyclerView.itemAnimator = DefaultItemAnimator()
    sircaLinkRecyclerView.setHasFixedSize(false)
    sircaLinkRecyclerView.adapter = sircaLinkUserAdapter
    sircaLinkUserAdapter.onItemClick = { linkupUser ->
        if(linkupUser.isMe == false){
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("invite code", "https://www.invites.example/sircalink/?invite_code=${linkupUser.inviteCode}")
            clipboard.setPrimaryClip(clip)
            runOnUiThread {
                Toast.makeText(
                    this,
                    "Copied SIRCALINK Invite for ${linkupUser.getName()}",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    // Cycles the camera through member pins in order. Each feature's "coordinates" property is
    // "lat,lng". The index wraps both before and after use; the first check covers pins that
    // disappeared since the last tap. For example, with three pins, taps show indices 0, 1, 2, 0.
    binding.mapViewLayout!!.ivCycleSircaLinkUser.setOnClickListener{
        if(sircaLinkUserFeatures.isNotEmpty()){
            if (cycleSircaLinkNum >= sircaLinkUserFeatures.size) {
                cycleSircaLinkNum = 0
            }
            val coordinates = sircaLinkUserFeatures[cycleSircaLinkNum]
                .properties()!!
                .get("coordinates")
                .asString!!
                .split(",")
            val lat = coordinates[0].toDouble()
            val lng = coordinates[1].toDouble()

            mapboxMap.easeTo(
                cameraOptions = CameraOptions.Builder()
                    .zoom(14.0)
                    .center(Point.fromLngLat(lng, lat))
                    .build(),
                MapAnimationOptions.Builder().animatorListener(cameraAnimatorListener).build()
            )

            cycleSircaLinkNum += 1
            if (cycleSircaLinkNum >= sircaLinkUserFeatures.size) {
                cycleSircaLinkNum = 0
            }
        }
    }
}

/**
 * Uses the given left margin. The top margin lines the group panel up with the top of the
 * current-location label inside the main container.
 */
internal fun MainActivity.sircaLinkLayoutSetMargins (destLeftLbl: Int) {
    val sircaLinkParams = binding.sircalinkLinearLayout!!.layoutParams as FrameLayout.LayoutParams
    sircaLinkParams.setMargins(destLeftLbl,
        ViewUtils.getTopRelative(binding.listViewLayout!!.tvCurrentLocation, binding.mainViewContainer),
        0, 0)
    binding.sircalinkLinearLayout!!.layoutParams = sircaLinkParams
}

/**
 * Shows the group panel and hides the current-location labels. With no group loaded, the user
 * counts as creator, with accepted and canInvite null. Otherwise the three values come from the
 * current user's entry.
 */
internal fun MainActivity.sircaLinkShowLayout () {
    runOnUiThread {
        toggleSearchBoxDefault(true)
        binding.mapViewLayout!!.ivCycleSircaLinkUser.visibility = VISIBLE
        binding.sircalinkLinearLayout!!.visibility = VISIBLE
        var isCreator = true
        var accepted: Boolean? = null
        var canInvite: Boolean? = null
        if(activeSircaLink != null){
            isCreator = activeSircaLink!!.linkup.created_by == PivotApplication.getInstance().adId
            activeSircaLink!!.users.forEach{user ->
                val isCurrentUser = user.ad_id == PivotApplication.getInstance().adId
                val sircaLinkUser = SircaLinkUser(user, isMe = isCurrentUser)
                if(isCurrentUser){
                    accepted = sircaLinkUser.accepted
                    canInvite = sircaLinkUser.canInvite
                }
            }
        }
        toggleSircaLinkLayoutButtons(isCreator, accepted, canInvite)
        binding.listViewLayout!!.tvCurrentLocation.visibility = GONE
        binding.listViewLayout!!.tvCurrentLocationAddress.visibility = GONE
    }
}

/**
 * Removes every member pin, then hides the panel.
 */
fun MainActivity.sircaLinkClearLayout() {
    sircaLinkUserClearLocations()
    sircaLinkHideLayout()
}

fun MainActivity.sircaLinkHideLayout () {
    runOnUiThread {
        // The cycle button stays visible only in map view while a group is still active. The group
        // panel is always hidden and the location labels come back.
        if(!inMapView || !hasActiveSircaLink){
            binding.mapViewLayout!!.ivCycleSircaLinkUser.visibility = GONE
        }
        binding.sircalinkLinearLayout!!.visibility = GONE
        binding.listViewLayout!!.tvCurrentLocation.visibility = VISIBLE
        binding.listViewLayout!!.tvCurrentLocationAddress.visibility = VISIBLE
    }
}

internal fun MainActivity.sircaLinkUserListRefresh () {
    runOnUiThread {
        // Announces the whole list as inserts at position 0. This matches the list only when it
        // was empty beforehand, as it is after sircaLinkUserListClear.
        sircaLinkUserAdapter.notifyItemRangeInserted(0, sircaLinkUserList.size)
    }
}

internal fun MainActivity.sircaLinkUserListClear () {
    // The pins are cleared right away, but the list itself is emptied on the UI thread, and the
    // removal is reported with the old size.
    this.clearAllSircaLinkAnnotations()
    runOnUiThread {
        if (sircaLinkUserList.isNotEmpty()) {
            val size = sircaLinkUserList.size
            sircaLinkUserList.removeAll(sircaLinkUserList.toSet())
            sircaLinkUserAdapter.notifyItemRangeRemoved(0, size)
        }
    }
}

/**
 * Shows a member's reported position. Their last-active time is refreshed even when map sharing is
 * off. Each pin is keyed "sircalink_annotation_<id>": for example, user 12 has the pin
 * "sircalink_annotation_12". A new key adds a pin and an existing one is moved in place.
 */
internal fun MainActivity.sircaLinkUserAddLocation (coords: Point, sircaLinkUserId: Int, sircaLinkUserName: String) {
    this@sircaLinkUserAddLocation.runOnUiThread{
        val userIndex = sircaLinkUserList.indexOfFirst { it.getSircaLinkUserID() == sircaLinkUserId }
        if(userIndex > -1){
            sircaLinkUserList[userIndex].setLastActiveNow()
        }
        if(sharedPreferences!!.getBoolean("linkup/location", true)) {
            val annotationId = "sircalink_annotation_${sircaLinkUserId}"
            val featureIdx = sircaLinkUserFeatures.indexOfFirst { feat -> feat.properties()!!.get("annotationId").asString == annotationId }
            if (featureIdx == -1) {
                this@sircaLinkUserAddLocation.addSircaLinkUserAnnotation(coords, sircaLinkUserId, sircaLinkUserName)
            }
            else{
                this@sircaLinkUserAddLocation.refreshSircaLinkUserAnnotation(coords, sircaLinkUserId, sircaLinkUserName, featureIdx)
            }
        }
    }
}

/**
 * Every pin is cleared, not just this member's. The remaining members' pins come back on their
 * next position update. If anything throws, the whole list is reloaded from the server instead.
 */
internal fun MainActivity.sircaLinkRemoveUser (sircaLinkUserId: Int) {
    try {
        this@sircaLinkRemoveUser.clearAllSircaLinkAnnotations()
        runOnUiThread {
            sircaLinkUserList.removeAll { it.getSircaLinkUserID() == sircaLinkUserId }
            sircaLinkUserAdapter.notifyDataSetChanged()
        }
    }
    catch (e:Exception){
        sircaLinkRefreshUsers()
        Timber.e("Unable to Remove SIRCALINK User, Exception")
    }
}

internal fun MainActivity.sircaLinkUserClearLocations () {
    this@sircaLinkUserClearLocations.clearAllSircaLinkAnnotations()
}

/**
 * Saves this user's position through the REST API, not the socket. It needs a loaded, accepted
 * group and location sharing turned on. The result is ignored, and a missing thisUser entry is
 * absorbed by the NullPointerException catch.
 */
internal fun MainActivity.sircaLinkUpdateUserCurrentLocation (coordinates: String) {
    if(hasActiveSircaLink && activeSircaLink != null && acceptedSircaLink) {
        if(sharedPreferences!!.getBoolean("linkup/location", true)) {
            try{
                PivotApi.getInstance()!!.updateSircaLinkUserCurrentLocation(
                    sircaLinkId = activeSircaLink!!.linkup.id!!,
                    userId = activeSircaLink!!.thisUser!!.id!!,
                    coordinates = coordinates,
                    callback = object: Callback<String?> {
                        override fun failure(error: RetrofitError?) {
                            //Do nothing on failure
                        }
                        override fun success(response: String?, r: Response?) {
                            //Do nothing on successful update
                        }
                    })
            }catch(e: NullPointerException){
                //unable to update user location for SircaLink
            }
        }
    }
}

/**
 * Sends a position through the socket for this device's entry in the loaded group. When the socket
 * reply reports it isn't connected, the member list is reloaded.
 */
fun MainActivity.sircaLinkSendCoordinates (lat: Double, lng: Double) {
    if(hasActiveSircaLink && acceptedSircaLink) {
        val thisUser = activeSircaLink!!.users.find { user -> user.ad_id == PivotApplication.getInstance().adId}
        if(thisUser != null){
            PivotApi.getInstance()!!.socketSircaLinkSendCoordinates(
                lat = lat,
                lng = lng,
                sircaLinkUserId = thisUser.id!!,
                userName = thisUser.name!!,
                allowed = sharedPreferences!!.getBoolean("linkup/location", true),
                callback = { message ->
                    if(message.isConnected == false){
                        sircaLinkRefreshUsers()
                    }
                }
            )
        }
    }
}

/**
 * Sends this user's current position, read from the "lat,lng" text in currentLocationCoordinates,
 * through the socket. The user must be in sircaLinkUserList and a location must be known;
 * otherwise the exception is logged and nothing is sent.
 */
fun MainActivity.sircaLinkUserSendCoordinates (thisUser: SircaLinkUser, forceSend: Boolean = true, firstTime: Boolean = false) {
    try{
        val user = sircaLinkUserList.find { it.getSircaLinkUserID() == thisUser.getSircaLinkUserID()!! }!!
        val coordinates = currentLocationCoordinates!!.split(",")

        PivotApi.getInstance()!!.socketSircaLinkSendCoordinates (
            lat = coordinates[0].toDouble(),
            lng = coordinates[1].toDouble(),
            sircaLinkUserId = user.getSircaLinkUserID()!!,
            userName = user.displayName,
            allowed = sharedPreferences!!.getBoolean("linkup/location", true),
            forceSend = forceSend,
            firstTime = firstTime
        )
    }
    catch(e: Exception){
        Timber.e("Failed to send SircaLink User Coordinates $e")
    }
}

internal fun MainActivity.sircaLinkUserUpdateLocationStatus () {
    // Members that SircaLinkUser reports as inactive, and that have a pin, get their pin redrawn
    // in the inactive style. Members without a pin are skipped.
    val usersToUpdate = sircaLinkUserList.filter {user -> user.isActive() == false }
    usersToUpdate.forEach{ user ->
        val userId = user.getSircaLinkUserID()
        if (userId != null) {
            val annotationId = "sircalink_annotation_${userId}"
            val featureIdx = sircaLinkUserFeatures.indexOfFirst { feat -> feat.properties()!!.get("annotationId").asString == annotationId }
            if (featureIdx > -1) {
                this@sircaLinkUserUpdateLocationStatus.refreshInactiveSircaLinkUserAnnotation(userId, user.displayName, featureIdx)
            }
        }
    }
}

/**
 * Replaces the planned route with the group's destinations. The search results and routes are
 * cleared, then the destinations are added in reverse order. initial is true only for the first
 * load, which hides the search box around the first destination and then shows it again. At the
 * end, every destination in the manager gets a pin, the directions are rebuilt and the start-trip
 * button slides in. Any exception is logged, which can leave a partly built route.
 */
internal fun MainActivity.sircaLinkAddDestinations (destinations: Array<SircaLinkResults.SircaLinkDestination>, initial: Boolean = false) {
    try {
        autoCompleteSearchResultsList.clear()
        destinationManager.clearAllRoutes()
        //Add New SIRCALINK Destinations
        destinations.withIndex().reversed().forEach { (i, dest) ->
            val destObj = Destination(dest.name, dest.address!!, dest.point!!.latitude(), dest.point!!.longitude(), dest.fsq_id)
            destObj.inSircaLink = true
            // This is checked on each pass. The link's last destination is added first and becomes
            // the final one; each earlier one takes the on-the-way branch, in front of it.
            val initialDest = !destinationManager.isFinalDestSet()
            if (initialDest) {
                if (initial) {
                    hideSearchBoxWhileRetrievingSircaLink()
                }
                setRouteDisplayAreaHeight()
            }
            lastAddedDestId = destinationManager.addDestination(this, destObj, searchMode = "SIRCALINK", searchTerm = "SIRCALINK Dest - ${i + 1}", searchBoxText = "SIRCALINK")
            if (initialDest) {
                currentSearchQuestionStr = MainActivity.STR_SEARCH_QUESTION_OTW_DEST
                binding.toolbar!!.searchMenuTitle.text = getString(R.string.On_The_Way)
                if (inMapView) {
                    binding.searchBoxLayout!!.etSearchBox.hint = currentSearchQuestionStr
                }
                binding.tvEnterDestinationLabel.text = currentSearchQuestionStr

                if (initial) {
                    showSearchBoxWhileRetrievingSircaLink()
                }
            }
            else {
                hideSearchBox()
                if (inMapView) {
                    binding.listViewLayout!!.mainListViewContainer.visibility = VISIBLE
                    // The list container is made visible first, and collapseListView is posted to
                    // run after this pass instead of being called at once.
                    Handler(Looper.getMainLooper()).postDelayed (
                        {
                            collapseListView()
                        }, 1
                    )

                    binding.listViewLayout!!.mainListViewContainer.alpha = 1F
                }
            }
        }

        //Add annotation for each Destination added
        destinationManager.destinations.forEach{ dest ->
            if(dest?.destinationObject != null){
                this.addSingleNavigationAnnotation(dest.destinationObject!!)
            }
        }

        //create directions for each destination added
        createNavigationDirections()

        // Show start trip button
        ViewUtils.slideBackInView(binding.btnStartTrip)
    }
    catch(e: Exception){
        Timber.e("sircaLinkAddDestinations: Unable to Add New SircaLink Destination $e")
    }
}

internal fun MainActivity.sircaLinkAddDestinationToExisting () {
    // Only the creator is asked whether a newly picked destination should also go into the group.
    // All current destinations are sent, and the callback gets the index of the first one the
    // group doesn't have yet.
    if(hasActiveSircaLink && activeSircaLink!!.linkup.created_by == PivotApplication.getInstance().adId) {
        AlertDialog.Builder(ContextThemeWrapper(this,R.style.SircaProgressDialog))
            .setMessage("Would you like to also add this destination to the SIRCALINK?")
            .setPositiveButton("Yes") { dialog, which ->
                dialog.dismiss()
                val destinations = destinationManager.destinations.map { it!!.destinationObject!! }
                // This is -1 when every current destination is already in the link; then the others
                // are not told.
                val newDestIndex = destinations.indexOfFirst { dest -> !activeSircaLink!!.hasDestination(dest) }

                PivotApi.getInstance()!!.editSircaLink(
                    activeSircaLink!!.linkup.id!!,
                    destinations = destinations,
                    newInviteeName = null,
                    newCanInviteVal = null,
                    callback = SircaLinkAddDestinationCallback(newDestIndex, destinations.toMutableList())
                )
            }
            .setNegativeButton("No") { dialog, which ->
                dialog.dismiss()
            }
            .create()
            .show()
    }
}

internal fun MainActivity.sircaLinkDestRemove (dest: DestinationManager.DestinationViewHolder?) {
    // Removing the only destination when it is the final one ends the group instead, after its own
    // confirmation.
    if(dest != null && dest.isFinalDestination && destinationManager.getNumDests() == 1) {
        sircaLinkFinish("complete")
    }
    else{
        AlertDialog.Builder(ContextThemeWrapper(this,R.style.SircaProgressDialog))
            .setMessage("Would you like to remove this destination from this SIRCALINK?")
            .setPositiveButton("Yes") { dialog, which ->
                dialog.dismiss()

                // A null holder means the final destination is being closed while on-the-way stops
                // remain, so the manager's own handler is used. The remaining list is then sent to
                // the server, with no callback.
                if(dest != null){
                    destinationManager.removeDestination(dest)
                }
                else{
                    onCloseFinalDestWhileHavingOtw()
                }
                val currentDestinations = destinationManager.destinations.map { it!!.destinationObject!! }
                PivotApi.getInstance()!!.editSircaLink(
                    activeSircaLink!!.linkup.id!!,
                    destinations = currentDestinations,
                    newInviteeName = null,
                    newCanInviteVal = null,
                    callback = null
                )
            }
            .setNegativeButton("No") { dialog, which ->
                dialog.dismiss()
            }
            .create()
            .show()
    }
}

/**
 * Tells the server this device has arrived, with a null userId. It also stops navigation locally
 * and closes any open dialog.
 */
internal fun MainActivity.sircaLinkReachedDestination () {
    PivotApi.getInstance()!!.arriveSircaLink(
        activeSircaLink!!.linkup.id!!,
        userId = null
    )
    disableAutoTheming = true
    navigationInProgress = false
    dismissDialog()
}

internal fun MainActivity.sircaLinkUserArrived (userName: String) {
    this.showStatusMessage(name = userName)
}

/**
 * Picks the button rows for the user's role. A creator sees only the creator buttons. A
 * non-creator with accepted == null sees the accept and decline row; any non-null value, true or
 * false, shows the finish row instead. The invite row shows only for a non-creator whose canInvite
 * is true.
 */
internal fun MainActivity.toggleSircaLinkLayoutButtons (isCreator: Boolean, accepted: Boolean?, canInvite: Boolean?) {
    runOnUiThread {
        binding.sircalinkSublayout!!.sircaLinkCreatorBtns.visibility = if(isCreator) VISIBLE else GONE
        binding.sircalinkSublayout!!.sircaLinkInvitedBtns.visibility = if(!isCreator && accepted == null) VISIBLE else GONE
        binding.sircalinkSublayout!!.sircaLinkFinishBtns.visibility = if(!isCreator && accepted != null) VISIBLE else GONE
        binding.sircalinkSublayout!!.sircaLinkCanInvite.visibility = if(isCreator || canInvite != true) GONE else VISIBLE
    }
}

private fun MainActivity.showStatusMessage (name: String) {
    // The arrival banner is built with a 1500 ms duration and is drawn on the UI thread.
    val status = StatusFactory.buildStatus("$name arrived to the SIRCALINK!", 1500L, icon = R.drawable.ic_link_up)
    runOnUiThread {
        binding.mapViewLayout!!.statusView.render(status)
    }
}

fun MainActivity.sircaLinkLayoutInactiveSetMargins (destLeftLbl: Int) {
}

fun MainActivity.sircaLinkShowLayoutInactive () {
}
