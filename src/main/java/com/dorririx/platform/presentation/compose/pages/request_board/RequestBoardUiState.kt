package com.dorririx.platform.presentation.compose.pages.request_board

import androidx.compose.runtime.State
import com.dorririx.platform.presentation.model.RequestBoardUiState as BoardState

/** The board sheet's page over its view model's [state]: what covers it and how its board is laid out. */
class RequestBoardUiState(val state: State<BoardState>) {
    fun isLottieVisible() = state.value.shouldShowLottie

    fun isWinner() = state.value.requestBoardWrapper?.isWinner == true

    /** Tablets lay the board out beside the stream, as in landscape. */
    fun isLandscape() = state.value.isTablet

    fun isPremiumRb() = state.value.requestBoardWrapper?.requestBoardPremium?.enable == true
}
