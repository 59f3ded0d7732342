package com.dorririx.platform.live.page.presentation.viewlistener

/** The live page's side of a stream's views: the callbacks its widgets report to. */
interface LiveStoryViewListener {
    fun getStoryViewCallbacks(): LiveStoryViewCallbacks
}
