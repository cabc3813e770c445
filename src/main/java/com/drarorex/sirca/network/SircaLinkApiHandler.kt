/*
 * Runs the client side of a shared-location link over one OkHttp WebSocket held on PivotApi.
 * socketSircaLinkCreate opens the socket with a listener whose onOpen sends a confirm request. The
 * listener sorts each incoming JSON message by its "type" field into a SircaLinkCallback for the
 * caller, and closes or failures may schedule a delayed reconnect through
 * sircaLinkReconnectHandler. The send functions write small JSON messages on the same socket;
 * coordinates and destinations go out only after this user's confirm reply has set
 * confirmedSircaLinkSocket. The close functions cancel any waiting reconnect before they act.
 */
package com.drarorex.sirca.network

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import androidx.core.content.PermissionChecker
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.drarorex.sirca.PivotApplication
import com.drarorex.sirca.network.PivotApi.SircaLinkCallback
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import timber.log.Timber

/**
 * Applied only to reconnect attempts; a first connection opens at once.
 */
private const val SIRCALINK_RECONNECT_DELAY_MS = 5_000L

/**
 * Opens the link socket unless a client is already held. With reconnect true it always schedules a
 * new socket after the delay, and the held client reference is replaced when that fires. The
 * listener captures these arguments, so each reconnect repeats them. The callback receives a
 * result for each parsed message, an "on_closed" or "failed" result, or null when a message cannot
 * be parsed.
 */
fun PivotApi.socketSircaLinkCreate(
  sircaLinkId: Int,
  sircaLinkUserId: Int,
  allowShareLocation: Boolean,
  callback: ((SircaLinkCallback?) -> Unit)?,
  reconnect: Boolean = false
) {
  // Inside the listener object, this is the WebSocketListener, so this alias is what reaches the
  // PivotApi receiver.
  val thisclass = this

  val listener: WebSocketListener = object : WebSocketListener() {
    override fun onOpen(webSocket: WebSocket, response: Response) {
      super.onOpen(webSocket, response)
      //Confirm you're a valid user
      Timber.d("SIRCALINK createSircaLinkSocket: onOpen, Confirm This User")
      // The "confirm" and "confirmation_failed" branches below handle replies that carry a
      // user_id.
      thisclass.socketSircaLinkConfirmUser(sircaLinkUserId)
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
      super.onMessage(webSocket, text)
      Timber.d("SIRCALINK: onMessage Received $text")
      try {
        // A non-object payload or a missing field throws, here or in the branches below, and ends
        // in the catch, which reports null.
        val json = JsonParser.parseString(text).asJsonObject
        val callbackReason = json.get("type").asString

        // One result per message; each branch sets only the fields it knows, and an unmatched type
        // is still passed on carrying only its reason.
        var socketCallback = this@socketSircaLinkCreate.SircaLinkCallback(callbackReason)

        when (callbackReason) {
          "confirm" -> {
            Timber.d("***** SIRCALINK: Message TYPE: Confirm")
            // Confirm replies can name any user in the link; only a match with this user id
            // unlocks sending and handling locations.
            if (json.get("user_id").asInt == sircaLinkUserId) {
              Timber.d("===== SIRCALINK: Message TYPE: Confirm: Is This User")
              //This User has been confirmed
              this@socketSircaLinkCreate.confirmedSircaLinkSocket = true
              socketCallback.thisUser = true
              socketCallback.confirmed = true
            } else {
              Timber.d("----- SIRCALINK: Message TYPE: Confirm: Is Another User ${json.get("user_id").asInt}")
              //Another User has been confirmed
              socketCallback.userId = json.get("user_id").asInt
              socketCallback.confirmed = true
            }
          }
          "confirmation_failed" -> {
            Timber.d("***** SIRCALINK: Message TYPE: Confirmation Failed")
            if (json.get("user_id").asInt == sircaLinkUserId) {
              Timber.d("===== SIRCALINK: Message TYPE: Confirmation Failed: Is This User")
              // If this user failed to confirm, then close socket
              this@socketSircaLinkCreate.confirmedSircaLinkSocket = false
              // The caller still gets a callback after this, with reason "confirmation_failed" and
              // no other fields set.
              this@socketSircaLinkCreate.sircaLinkWebSocketClient!!.close(
                1000,
                "SircaLink Closed, Failed to Confirm User"
              )
            }
          }
          "share_loc" -> {
            Timber.d("***** SIRCALINK: Message TYPE: Share Location")
            // Locations are ignored until this user is confirmed. Another user's message fills
            // coords as "lat,lng": lat "1.5" and lng "2.5" give "1.5,2.5". This user's own message
            // only sets thisUser.
            if (this@socketSircaLinkCreate.confirmedSircaLinkSocket) {
              if (json.get("user_id").asInt != sircaLinkUserId) {
                if (allowShareLocation) {
                  var newUserIdentifer = ""
                  // first_time is optional; only the exact string "yes" marks a new user and asks
                  // the caller to reload.
                  if (json.has("first_time") && json.get("first_time").asString == "yes") {
                    newUserIdentifer = "**NEW**"
                    socketCallback.shouldReload = true
                  }
                  Timber.d("----- SIRCALINK: Message TYPE: Share Location: Is Another $newUserIdentifer User ${json.get("user_id").asInt}")
                  //Another User Sent Coordinates
                  socketCallback.coords =
                    "${json.get("lat").asString},${json.get("lng").asString}"
                  socketCallback.userId = json.get("user_id").asInt
                  socketCallback.userName = json.get("name").asString
                }
              } else {
                //This User Sent Coordinates
                socketCallback.thisUser = true
              }
            }
          }
          "added_destination" -> {
            Timber.d("***** SIRCALINK: Message TYPE: Add Destination")
            if (this@socketSircaLinkCreate.confirmedSircaLinkSocket) {
              socketCallback.shouldReload = true
            }
          }
          "closed_user_sircaLink" -> {
            // If the user who left is this user, the socket is also closed locally; either way the
            // caller learns which user left.
            val thisUser = json.get("user_id").asInt == sircaLinkUserId
            if (thisUser) {
              Timber.d("xxxxx SIRCALINK: Message TYPE: This Invited User Completed SIRCALINK")
              // Close Socket for Invited User
              thisclass.socketSircaLinkClose()
            } else {
              Timber.d("xxxxx SIRCALINK: Message TYPE: Another User Completed SIRCALINK")
            }
            socketCallback.userId = json.get("user_id").asInt
            socketCallback.thisUser = thisUser
          }
          "close_sircaLink" -> {
            Timber.d("xxxxx SIRCALINK: Message TYPE: Close SircaLink")
            // This message carries an ad_id rather than a user id, so it is matched against the
            // app's adId. Clients that do not match only get the callback with its reason set.
            if (json.get("ad_id").asString == PivotApplication.instance.adId) {
              socketCallback.thisUser = true
              socketCallback.confirmed = false
              // Close sircaLink admin's socket
              thisclass.socketSircaLinkClose()
            }
          }
        }
        callback?.invoke(socketCallback)

      } catch (e: java.lang.Exception) {
        // A parse or field error reports null rather than a partial result.
        callback?.invoke(null)
      }
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
      super.onClosed(webSocket, code, reason)
      val socketCallback = this@socketSircaLinkCreate.SircaLinkCallback("on_closed")
      // 1006 is the WebSocket code for an abnormal close. Only that code schedules a reconnect,
      // and no callback is made in that case.
      if (code == 1006) {
        Timber.d("SIRCALINK: onClosed Socket but Reconnecting")
        //Try to Reconnect if there's socket error
        socketSircaLinkCreate(
          sircaLinkId,
          sircaLinkUserId,
          allowShareLocation,
          callback,
          reconnect = true
        )
      } else {
        Timber.d("SIRCALINK: onClosed Socket $code $reason")
        // Any other code ends the link: state is reset so a later create opens a new socket, and
        // the caller gets reason "on_closed".
        this@socketSircaLinkCreate.confirmedSircaLinkSocket = false
        this@socketSircaLinkCreate.sircaLinkWebSocketClient = null
        callback?.invoke(socketCallback)
      }
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
      super.onFailure(webSocket, t, response)
      val socketCallback = this@socketSircaLinkCreate.SircaLinkCallback("failed")
      // A failure with a response is treated as final. A failure without one is retried, unless a
      // network check finds the phone offline.
      if (response != null) {
        Timber.d("SIRCALINK: onFailure Socket ${t} ${t.printStackTrace()} ${t.message} $response")
        // For any response code other than 401, the held client is also closed before its
        // reference is cleared.
        if (response.code != 401) {
          this@socketSircaLinkCreate.sircaLinkWebSocketClient!!.close(
            1000,
            "SircaLink Closed, Failed Error"
          )
        }
        this@socketSircaLinkCreate.confirmedSircaLinkSocket = false
        this@socketSircaLinkCreate.sircaLinkWebSocketClient = null
        callback?.invoke(socketCallback)
      } else {
        Timber.d("SIRCALINK: onFailure Socket But Attempting to Reconnect ${t} ${t.printStackTrace()} ${t.message}")
        //No Response? Try to Reconnect
        this@socketSircaLinkCreate.confirmedSircaLinkSocket = false
        this@socketSircaLinkCreate.sircaLinkWebSocketClient = null
        // The reconnect is skipped only when the permission is granted and no connected network is
        // found. Without the permission, or if the check throws a NullPointerException, a
        // reconnect is scheduled anyway.
        try {
          // Check for internet connection before reconnecting
          if (PermissionChecker.checkCallingOrSelfPermission(
              PivotApplication.instance,
              Manifest.permission.ACCESS_NETWORK_STATE
            )
            == PermissionChecker.PERMISSION_GRANTED
          ) {
            val connectivityManager =
              PivotApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
              // Has Connectivity
              socketSircaLinkCreate(
                sircaLinkId,
                sircaLinkUserId,
                allowShareLocation,
                callback,
                reconnect = true
              )
            } else {
              // No Connectivity, don't reconnect
              Timber.d("SIRCALINK: onFailure Cannot Reconnect Because Phone is Offline")
              callback?.invoke(socketCallback)
            }
          } else {
            // Permission not granted
            socketSircaLinkCreate(
              sircaLinkId,
              sircaLinkUserId,
              allowShareLocation,
              callback,
              reconnect = true
            )
          }
        } catch (e: NullPointerException) {
          // Internet check failed
          Timber.d("SIRCALINK: onFailure Failed to check for internet connectivity")
          socketSircaLinkCreate(
            sircaLinkId,
            sircaLinkUserId,
            allowShareLocation,
            callback,
            reconnect = true
          )
        }
      }
    }
  }

  // Without reconnect, a held client makes this call do nothing, so repeated creates do not open a
  // second socket.
  if (this.sircaLinkWebSocketClient == null || reconnect) {
    val url =
      "${PivotApi.socketUrl}/socket/linkup/${sircaLinkId}?user_id=$sircaLinkUserId&ad_id=${PivotApplication.instance.adId}"
    val request: Request = Request.Builder()
      .header("API_KEY", this.APIKey)
      .header("UID", sircaLinkUserId.toString())
      .url(url)
      .build()

    // The listener is bound to this one socket; reconnects build a new listener with the same
    // arguments, and wait first so that a server that is down is not tried again at once. A new
    // socket takes the place of a reconnect that is waiting.
    if (reconnect) {
      this.sircaLinkReconnectHandler.postDelayed({
        this.sircaLinkWebSocketClient = this.websocketOKClient.newWebSocket(request, listener)
      }, SIRCALINK_RECONNECT_DELAY_MS)
    } else {
      this.sircaLinkReconnectHandler.removeCallbacksAndMessages(null)
      this.sircaLinkWebSocketClient = this.websocketOKClient.newWebSocket(request, listener)
    }
  }
}

/**
 * The admin tells the server to close the link for everyone; an invited user ends only their own
 * part. Either way a reconnect that is waiting is dropped.
 */
fun PivotApi.socketSircaLinkClose(isSircaLinkAdmin: Boolean, userId: Int = 0) {
  this.sircaLinkReconnectHandler.removeCallbacksAndMessages(null)
  if (this.sircaLinkWebSocketClient != null) {
    if (isSircaLinkAdmin) {
      Timber.d("SIRCALINK: closeSircaLinkSocket - This User is the Creator")
      // Close sircaLink for All Users
      this.sircaLinkWebSocketClient!!.send("{\"ad_id\":\"${PivotApplication.instance.adId}\",\"type\":\"close_sircaLink\"}")
    } else {
      Timber.d("SIRCALINK: closeSircaLinkSocket - This User is an Invited User")
      // Close sircaLink for this User
      this.sircaLinkWebSocketClient!!.send("{\"ad_id\":\"${PivotApplication.instance.adId}\",\"user_id\":\"$userId\",\"type\":\"closed_user_sircaLink\"}")
    }
  } else {
    Timber.d("SIRCALINK: closeSircaLinkSocket - ERROR: The Socket is Not Connected")
  }
}

/**
 * Only closes locally, and drops a reconnect that is waiting; the client reference is cleared later
 * in onClosed.
 */
fun PivotApi.socketSircaLinkClose() {
  Timber.d("SIRCALINK: closeSocket")
  this.sircaLinkReconnectHandler.removeCallbacksAndMessages(null)
  if (this.sircaLinkWebSocketClient != null) {
    this.sircaLinkWebSocketClient!!.close(1000, "Closed SIRCALINK Socket")
    this.confirmedSircaLinkSocket = false
  }
}

/**
 * Called from onOpen, and again from socketSircaLinkSendCoordinates while the user is unconfirmed.
 * With no socket held it only logs.
 */
fun PivotApi.socketSircaLinkConfirmUser(sircaLinkUserId: Int) {
  if (this.sircaLinkWebSocketClient != null) {
    Timber.d("SIRCALINK: confirmSircaLinkUser - Try to Confirm This User")
    this.sircaLinkWebSocketClient!!.send("{\"user_id\":$sircaLinkUserId,\"type\":\"confirm\"}")
  } else {
    Timber.d("SIRCALINK: confirmSircaLinkUser - ERROR: The Socket is Not Connected")
  }
}

/**
 * Sends this user's position only when a socket is held, the user is confirmed, and the position
 * differs from the last one sent or forceSend is set. The callback gets (isConnected,
 * socketRunning): (true, true) whenever a socket is held, even when nothing was sent. With no
 * socket it gets (true, false), or (null, false) when a granted network check finds no connection.
 */
fun PivotApi.socketSircaLinkSendCoordinates(
  lat: Double,
  lng: Double,
  sircaLinkUserId: Int,
  userName: String,
  allowed: Boolean,
  forceSend: Boolean = false,
  firstTime: Boolean = false,
  callback: ((SocketSircaLinkCallback) -> Unit)? = null
) {
  if (this.sircaLinkWebSocketClient != null) {
    if (this.confirmedSircaLinkSocket) {
      // User is confirmed and can post coordinates
      if ((this.lastLat != lat || this.lastLon != lng) || forceSend) {
        // Lat and Lon are Different From Before
        if (allowed) {
          Timber.d("SIRCALINK: sendSircaLinkSocketCoordinates - Share This User Coordinates, Lat and Lon are Different From Before OR Forced Resend.")
          this.lastLat = lat
          this.lastLon = lng
          val isFirstTime: String = if (firstTime) "yes" else "no"
          // The name is written as an escaped JSON string literal
          this.sircaLinkWebSocketClient!!.send("{\"user_id\":$sircaLinkUserId,\"name\":${JsonPrimitive(userName)},\"lat\":\"$lat\",\"lng\": \"$lng\",\"first_time\": \"$isFirstTime\",\"type\":\"share_loc\"}")
        }
        callback?.invoke(SocketSircaLinkCallback(true, true))
      } else {
        // Lat and Lon are Same From Before
        Timber.d("SIRCALINK: sendSircaLinkSocketCoordinates - DID NOT Share This User Coordinates, Lat and Lon are Same As Before.")
        callback?.invoke(SocketSircaLinkCallback(true, true))
      }
    } else {
      // User is not confirmed
      Timber.d("SIRCALINK: sendSircaLinkSocketCoordinates - This User Has Not Been Confirmed Yet.")
      // Each call while unconfirmed repeats the confirm request instead of sending the position.
      socketSircaLinkConfirmUser(sircaLinkUserId)
      callback?.invoke(SocketSircaLinkCallback(true, true))
    }
  } else {
    // Socket not connected
    Timber.d("SIRCALINK: sendSircaLinkSocketCoordinates - ERROR: The Socket is Not Connected")
    try {
      // Check for internet connection
      if (PermissionChecker.checkCallingOrSelfPermission(
          PivotApplication.instance,
          Manifest.permission.ACCESS_NETWORK_STATE
        )
        == PermissionChecker.PERMISSION_GRANTED
      ) {
        val connectivityManager =
          PivotApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
          // Has Connectivity
          callback?.invoke(SocketSircaLinkCallback(true, false))
        } else {
          // No Connectivity, return null
          callback?.invoke(SocketSircaLinkCallback(null, false))
        }
      } else {
        // Permission not granted, return false
        callback?.invoke(SocketSircaLinkCallback(true, false))
      }
    } catch (e: NullPointerException) {
      // Internet check failed - return false
      callback?.invoke(SocketSircaLinkCallback(true, false))
    }
  }
}

/**
 * An incoming "added_destination" message sets shouldReload in the listener. An unconfirmed user
 * sends nothing and logs nothing.
 */
fun PivotApi.socketSircaLinkSendNewDest() {
  if (this.sircaLinkWebSocketClient != null) {
    if (this.confirmedSircaLinkSocket) {
      Timber.d("SIRCALINK: sendSircaLinkNewDestSocket - This User has added a Destination")
      this.sircaLinkWebSocketClient!!.send("{\"type\":\"added_destination\"}")
    }
  } else {
    Timber.d("SIRCALINK: sendSircaLinkNewDestSocket - ERROR: The Socket is Not Connected")
  }
}
