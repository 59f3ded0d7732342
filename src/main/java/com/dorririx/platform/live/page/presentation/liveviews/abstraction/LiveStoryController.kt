package com.dorririx.platform.live.page.presentation.liveviews.abstraction

/** The stream's controller as the widgets over it reach it: a poll's vote goes to it. */
interface LiveStoryController {
    /** Sends the viewer's [answer] (the option's number) to the poll [pollId]. */
    suspend fun submitPollAnswer(answer: String, pollId: String)
}
