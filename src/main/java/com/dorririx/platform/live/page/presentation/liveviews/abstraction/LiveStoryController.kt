package com.dorririx.platform.live.page.presentation.liveviews.abstraction

import com.dorririx.platform.live.paywall.data.PaywallState
import com.dorririx.platform.live.invites.InviteClient
import com.dorririx.platform.live.page.data.widgetconfig.LiveStoryDet
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The stream's controller as the widgets over it reach it: a poll's vote goes to it. */
interface LiveStoryController {
    /** Sends the viewer's [answer] (the option's number) to the poll [pollId]. */
    suspend fun submitPollAnswer(answer: String, pollId: String)

    /** Where the stream's paywall stands, as the stream's view tells it (none for a stream without a paywall). */
    val paywallStateFlow: MutableSharedFlow<PaywallState>? get() = null

    /** A viewer's request to join the stage goes with the stream's details over its [inviteClient] to its host's channel. */
    val liveStoryDet: LiveStoryDet? get() = null
    val inviteClient: InviteClient? get() = null
    val liveSpec: LiveSpec get() = LiveSpec()

    /** How long (ms) the host has to answer a request. */
    val timeoutMillis: StateFlow<Int> get() = MutableStateFlow(REQUEST_TIMEOUT_MS)

    companion object {
        const val REQUEST_TIMEOUT_MS = 60_000
    }
}

/** The stream's host and channel. */
data class LiveSpec(val channelId: String? = null, val hostId: String? = null, val hostTokenId: String? = null)
