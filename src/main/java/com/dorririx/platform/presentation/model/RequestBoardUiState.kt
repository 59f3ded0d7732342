package com.dorririx.platform.presentation.model

import com.dorririx.core.live.data.rtmmodel.request_board.RequestBoardWrapper

/**
 * The board sheet's state: whether an animation covers it ([shouldShowLottie]) and which ([isIntroLottie], else the
 * winner's), the board, the stream it runs on, whether the device is a tablet and the request last voted for ([index],
 * -1 before a vote).
 */
data class RequestBoardUiState(
    val isIntroLottie: Boolean = false,
    val shouldShowLottie: Boolean = false,
    val requestBoardWrapper: RequestBoardWrapper? = null,
    val channelId: String? = null,
    val streamId: String? = null,
    val isTablet: Boolean = false,
    val index: Int = -1
) {
    /** The board's launch, where a premium vote's coins come from. */
    val rbId: String? get() = requestBoardWrapper?.uniqueId

    /** The channel the board runs on: its streamer takes a premium vote's coins. */
    val streamerId: String? get() = channelId
}
