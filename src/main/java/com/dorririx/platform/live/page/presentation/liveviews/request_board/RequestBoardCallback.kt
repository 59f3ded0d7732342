package com.dorririx.platform.live.page.presentation.liveviews.request_board

/**
 * What the live page hears from the board sheet: its close (the timer's count and whether the winner was chosen) and a
 * premium vote the page takes over (whether the winner was chosen, whether the board is premium).
 */
class RequestBoardCallback(
    val onCloseClicked: ((timerCount: Long, isWinner: Boolean) -> Unit)? = null,
    val onVoteRequested: ((isWinner: Boolean, isPremium: Boolean) -> Unit)? = null
)
