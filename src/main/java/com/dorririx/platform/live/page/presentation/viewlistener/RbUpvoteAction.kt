/*
 * Captures every argument of a request-board upvote so the upvote can run later as a no-argument
 * callback, which hands them to livePageNavigator.handleRequestBoardUpvote.
 */
package com.dorririx.platform.live.page.presentation.viewlistener

import com.dorririx.core.live.data.rtmmodel.request_board.RequestBoardWrapper
import com.dorririx.platform.live.page.presentation.liveviews.request_board.RequestBoardCallback
import com.dorririx.platform.live.page.presentation.liveviews.request_board.RequestBoardViewerLogger

internal class RbUpvoteAction(
    private val wrapper: RequestBoardWrapper?,
    private val viewListener: LiveNavigationViewListener,
    private val isMinimized: Boolean,
    private val channelId: String,
    private val streamId: String,
    private val rbLogger: RequestBoardViewerLogger?,
    private val listener: RequestBoardCallback?
) : () -> Unit {

    override fun invoke() {
        // A null wrapper makes the call do nothing; the other nullable values, rbLogger and
        // listener, are passed on as they are.
        wrapper?.let {
            viewListener.livePageNavigator.handleRequestBoardUpvote(
                it,
                isMinimized,
                channelId,
                streamId,
                rbLogger,
                listener)
        }
    }
}
