/*
 * Plays the SDK client when the realtime transport is off. Open and login fail through their
 * callbacks with ERROR_OFF and MESSAGE_OFF. The teardown calls do nothing, and each channel
 * request yields a new DummyChannel that fails the same way.
 */
package com.dorririx.dorririx_rtm_live.datalayer.agora.dummydatasource

import com.dorririx.dorririx_core_live.domain.RtmCallback
import com.dorririx.dorririx_rtm_live.datalayer.agora.datasource.RtmChannel
import com.dorririx.dorririx_rtm_live.datalayer.agora.datasource.RtmClientEventListener
import com.dorririx.dorririx_rtm_live.datalayer.agora.datasource.RtmSdkClient

/** The client of the switched-off transport (the gating enables no strategy): it opens and logs in to nothing. */
class DummyDataSource : RtmSdkClient {
    /**
     * The error comes at once, so nothing waits on an open.
     */
    override fun open(callback: RtmCallback) = callback.onError(ERROR_OFF, MESSAGE_OFF)

    override fun login(token: String, userId: String, callback: RtmCallback) = callback.onError(ERROR_OFF, MESSAGE_OFF)

    /**
     * No listener is kept, so no message or logout is ever reported.
     */
    override fun setEventListener(listener: RtmClientEventListener?) {}

    override fun logout() {}

    override fun release() {}

    /**
     * The id is ignored, and each call gives a fresh channel.
     */
    override fun channel(channelId: String): RtmChannel = DummyChannel()

    /**
     * DummyChannel imports these, so both classes report the same code and message.
     */
    companion object {
        const val ERROR_OFF = -1
        const val MESSAGE_OFF = "realtime transport off"
    }
}
