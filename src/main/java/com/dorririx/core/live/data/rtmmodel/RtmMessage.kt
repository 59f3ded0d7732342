/*
 * Base sealed type for real-time messages. Each subclass supplies id, ty, ts, cbUid, cbRole and
 * data. The message turns itself into a channel request, or into a peer request for a given peer
 * id, by passing GsonParser.toJson of itself.
 */
package com.dorririx.core.live.data.rtmmodel

import com.google.gson.annotations.SerializedName
import com.dorririx.core.gson.BaseModel
import com.dorririx.core.gson.GsonParser
import com.dorririx.dorririx_rtm_live.datalayer.agora.data.ChannelMessageRequest
import com.dorririx.dorririx_rtm_live.datalayer.agora.data.PeerMessageRequest

sealed class RtmMessage : BaseModel() {

    abstract val id: String?

    abstract val ty: String?

    abstract val ts: Long?

    abstract val cbUid: String?

    abstract val cbRole: Int?

    abstract val data: BaseRtmData

    /**
     * Serialized as "src". It is 1 by default, and the typed deserializer sets it to 2 on the
     * messages it builds from numeric types.
     */
    @SerializedName("src")
    var rtmSrc = 1

    val channelMessageRequest: ChannelMessageRequest
        get() = ChannelMessageRequest(GsonParser.toJson(this))

    fun getPeerMessageRequest(peerID: String): PeerMessageRequest {
        return PeerMessageRequest(GsonParser.toJson(this), peerID)
    }

    @SerializedName("m_stat")
    var modStatus: String? = null

    open fun getDefaultModerationStatus(): String? = null
}
