package com.dorririx.surface.lockscreen.live

import android.content.Context
import com.dorririx.dorririx_core_live.abstractions.abstractdatasource.RtcDataSource
import com.dorririx.dorririx_core_live.domain.LiveEventsDomain

/**
 * The lock-screen host's call transport. The call engine (Agora RTC) is not served and the viewer only watches, so
 * joining is holding the stream's channel: [open] joins the channel [initialize] named, [close] leaves it.
 */
class RtcClientDataSource : RtcDataSource {
    var channelName: String? = null
        private set
    var joined = false
        private set

    override fun initialize(context: Context, channelName: String) {
        this.channelName = channelName
    }

    override suspend fun open(): Boolean {
        LiveEventsDomain.logOpen(LOG_TAG)
        joined = channelName != null
        return joined
    }

    override suspend fun close(): Boolean {
        LiveEventsDomain.logClose(LOG_TAG)
        joined = false
        return true
    }

    private companion object {
        const val LOG_TAG = "rtc_client_ds"
    }
}
