package com.dorririx.common.live.comment.presentation

/** Told when the stream's poll comes up over the stream and when it goes. */
interface PollProgressListener {
    fun onPollShown()
    fun onPollHidden()
}
