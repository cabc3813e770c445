/*
 * Carries the connection state that socketSircaLinkSendCoordinates reports to its callback.
 */
package com.drarorex.sirca.network

class SocketSircaLinkCallback(val isConnected: Boolean?, val socketRunning: Boolean?)
