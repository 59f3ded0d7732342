package com.dorririx.platform.live.page.presentation.liveviews.request_board

import com.dorririx.core.live.data.rtmmodel.request_board.RequestBoardItem

/** What the board sheet's page hands back to its sheet: a vote on a request, a close and the timer's end. */
interface RequestBoardViewerActions {
    val onVoteClicked: (itemIndex: Int, item: RequestBoardItem, isFromLineItem: Boolean) -> Unit
    val onCloseClicked: (timerCount: Long, isFirstDialog: Boolean) -> Unit
    val onTimerCompleted: () -> Unit
}
