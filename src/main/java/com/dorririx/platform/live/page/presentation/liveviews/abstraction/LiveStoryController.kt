package com.dorririx.platform.live.page.presentation.liveviews.abstraction

import com.dorririx.platform.live.paywall.data.PaywallState
import kotlinx.coroutines.flow.MutableSharedFlow

/** The stream's controller as the widgets over it reach it: a poll's vote goes to it. */
interface LiveStoryController {
    /** Sends the viewer's [answer] (the option's number) to the poll [pollId]. */
    suspend fun submitPollAnswer(answer: String, pollId: String)

    /** Where the stream's paywall stands, as the stream's view tells it (none for a stream without a paywall). */
    val paywallStateFlow: MutableSharedFlow<PaywallState>? get() = null
}
