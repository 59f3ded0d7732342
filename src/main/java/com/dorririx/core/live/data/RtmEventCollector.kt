/*
 * Routes real-time messaging events. Message events are parsed from JSON and published to the
 * repository's comment, AMA, payload and target-id streams according to the runtime type of their
 * data. Logout events clear the client's loggedIn flag, and every other event goes to the
 * downstream collector.
 */
package com.dorririx.core.live.data

import com.dorririx.core.gson.GsonParser
import com.dorririx.core.live.data.rtmmodel.RtmPayload
import com.dorririx.core.live.data.rtmmodel.RtmMessage
import com.dorririx.core.live.data.rtmmodel.TargetIdHolder
import com.dorririx.dorririx_core_live.datalayer.agora.events.RtmEvent
import com.dorririx.dorririx_rtm_live.datalayer.agora.datasource.RtmClientDataSource
import com.dorririx.dorririx_rtm_live.datalayer.agora.events.RtmLogoutEvent
import com.dorririx.dorririx_rtm_live.datalayer.agora.events.RtmMessageEvent
import kotlinx.coroutines.flow.FlowCollector

class RtmEventCollector(
    private val repository: BaseLiveRepository,
    private val downstream: FlowCollector<RtmEvent>,
) : FlowCollector<RtmEvent> {
    override suspend fun emit(value: RtmEvent) {
        when (value) {
            is RtmMessageEvent -> {
                // Message events never reach downstream, and a message is skipped when fromJson
                // yields null.
                GsonParser.fromJson<RtmMessage>(value.message, RtmMessage::class.java)
                    ?.run {
                        // When the moderation cache's process returns true, the message is handled
                        // there and not routed further.
                        if (repository.moderationStatusCache.process(this)) return@run
                        // Messages whose modStatus is nm are dropped.
                        if (modStatus == "nm") return@run
                        // Each type check is independent, so one payload may reach several streams.
                        val rtmData = data
                        if (rtmData is TargetIdHolder.Comment) repository.commentData.value = this
                        if (rtmData is TargetIdHolder.Ama) repository.amaData.tryEmit(this)
                        if (rtmData is RtmPayload) repository.rtmPayloadData.value = this
                        if (rtmData is TargetIdHolder) repository.targetIdData.value = this
                    }
            }
            is RtmLogoutEvent -> (repository.dataSource.clientDataSource() as RtmClientDataSource).loggedIn = false
            else -> downstream.emit(value)
        }
    }
}
