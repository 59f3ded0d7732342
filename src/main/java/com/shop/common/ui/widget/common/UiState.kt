package com.shop.common.ui.widget.common

/** What a shop page shows: the loader, the error screen, or its data. */
sealed class UiState<out T> {
    object Loading : UiState<Nothing>()
    data class Error(val error: Throwable) : UiState<Nothing>()
    data class Success<out T>(val data: T?) : UiState<T>()
}
