/*
 * Turns an upvote click into a deferred step: the click's six arguments are packed into an
 * RbUpvoteAction, which goes to navigationView.dispatchAction together with a
 * GuestLoginUpvoteAction, so this handler never calls the upvote itself.
 */
package com.dorririx.platform.live.page.presentation.viewlistener

import com.dorririx.core.guestlogin.data.GuestLoginUpvoteAction
import com.dorririx.core.live.data.rtmmodel.request_board.RequestBoardWrapper
import com.dorririx.platform.live.page.presentation.fragment.NavigationView
import com.dorririx.platform.live.page.presentation.liveviews.request_board.RequestBoardCallback
import com.dorririx.platform.live.page.presentation.liveviews.request_board.RequestBoardViewerLogger

internal class RbUpvoteClickHandler(
    private val navigationView: NavigationView,
    private val viewListener: LiveNavigationViewListener
) : (RequestBoardWrapper?, Boolean, String, String, RequestBoardViewerLogger?, RequestBoardCallback?) -> Unit {

    override fun invoke(
        wrapper: RequestBoardWrapper?,
        isMinimized: Boolean,
        channelId: String,
        streamId: String,
        rbLogger: RequestBoardViewerLogger?,
        listener: RequestBoardCallback?,
    ) {
        // Running RbUpvoteAction is left to navigationView.dispatchAction. A null wrapper is still
        // packed and dispatched; only RbUpvoteAction checks it.
        navigationView.dispatchAction(
            GuestLoginUpvoteAction(),
            RbUpvoteAction(
                wrapper,
                viewListener,
                isMinimized,
                channelId,
                streamId,
                rbLogger,
                listener
            )
        )
    }
}
