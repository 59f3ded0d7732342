/*
 * Sends a message on the primary or the secondary channel and suspends until the send callback
 * reports back. Each returns true on success and false on error, and error details are not kept.
 */
package com.dorririx.dorririx_rtm_live.domain.operations

import com.dorririx.dorririx_rtm_live.datalayer.agora.data.ChannelMessageRequest
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun RtmChannelEntityOperations.sendMessageInChannelPrimary(channelMessageRequest: ChannelMessageRequest): Boolean {
    // The channel's sendMessage takes the request, a client and the callback. Only a callback
    // resume ends the suspension.
    return suspendCancellableCoroutine { continuation ->
        this.primaryChannelDataSource.rtmChannel.sendMessage(
            channelMessageRequest,
            this.primaryClientDataSource.rtmClient,
            SendMessageInChannelPrimaryCallback(continuation)
        )
    }
}

suspend fun RtmChannelEntityOperations.sendMessageInChannelSecondary(channelMessageRequest: ChannelMessageRequest): Boolean {
    // Same shape as the primary send, but the message goes to the secondary channel, with the
    // outcome reported through the secondary callback.
    return suspendCancellableCoroutine { continuation ->
        this.secondaryChannelDataSource.rtmChannel.sendMessage(
            channelMessageRequest,
            this.primaryClientDataSource.rtmClient,
            SendMessageInChannelSecondaryCallback(continuation)
        )
    }
}
