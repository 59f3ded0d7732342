/*
 * Function object taking six arguments that hands a request board's data, enabled flag, channel
 * and stream ids, and its optional logger and callback to the navigator's showRequestBoard.
 */
package com.dorririx.platform.live.page.presentation.viewlistener

import com.dorririx.core.live.data.rtmmodel.request_board.RequestBoardWrapper
import com.dorririx.platform.live.page.presentation.liveviews.request_board.RequestBoardCallback
import com.dorririx.platform.live.page.presentation.liveviews.request_board.RequestBoardViewerLogger

class LaunchRequestBoardHandler(private val livePageViewListener: LiveNavigationViewListener) :
    (RequestBoardWrapper, Boolean, String, String, RequestBoardViewerLogger?, RequestBoardCallback?) -> Unit {

    override fun invoke(
        data: RequestBoardWrapper,
        isEnabled: Boolean,
        channelId: String,
        streamId: String,
        logger: RequestBoardViewerLogger?,
        callback: RequestBoardCallback?
    ) {
        // The arguments are passed in the same order and without checks, so the nullable logger
        // and callback reach the navigator exactly as given.
        livePageViewListener.livePageNavigator.showRequestBoard(data, isEnabled, channelId, streamId, logger, callback)
    }

}
