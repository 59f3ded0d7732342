package com.dorririx.dorririx_rtm_live.datalayer.agora.datasource

import com.dorririx.dorririx_core_live.domain.RtmCallback

/**
 * The realtime messaging SDK's client as [RtmClientDataSource] drives it: opened, logged in with a user's token, its
 * events handed to one listener, logged out and released.
 */
interface RtmSdkClient {
    fun open(callback: RtmCallback)

    fun login(token: String, userId: String, callback: RtmCallback)

    fun setEventListener(listener: RtmClientEventListener?)

    fun logout()

    fun release()

    /** The client's channel [channelId] (a stream's), joined once the client is logged in. */
    fun channel(channelId: String): RtmChannel
}
