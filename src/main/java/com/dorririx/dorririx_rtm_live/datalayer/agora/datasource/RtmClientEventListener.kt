package com.dorririx.dorririx_rtm_live.datalayer.agora.datasource

/**
 * What the realtime messaging SDK's client reports to its listener: a message of a joined channel (its text) and a
 * logout. This base ignores both (the listener of a client being logged out).
 */
open class RtmClientEventListener {
    open fun onMessageReceived(message: String, channelId: String?) {}

    open fun onLoggedOut() {}
}
