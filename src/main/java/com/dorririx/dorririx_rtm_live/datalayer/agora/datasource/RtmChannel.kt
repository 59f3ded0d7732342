package com.dorririx.dorririx_rtm_live.datalayer.agora.datasource

import com.dorririx.dorririx_core_live.domain.RtmCallback

/** One channel of the realtime messaging SDK (a stream's): joined once its client is logged in. */
interface RtmChannel {
    val channelId: String?

    fun join(callback: RtmCallback)
}
