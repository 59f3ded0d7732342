package com.dorririx.platform.presentation.viewmodel

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** A countdown's state: the share of its time left ([progress], 1 to 0), the seconds left as text and whether it ran out. */
data class CountDownUiState(val progress: Float = 1f, val timerText: String = "", val isFinished: Boolean = false)

/** Counts a request board's time down, a second a step. */
class CountDownViewModel : ViewModel() {
    private val state = mutableStateOf(CountDownUiState())
    val uiState: State<CountDownUiState> = state
    private var timer: Job? = null

    /** Counts from [currentDuration] seconds left of [totalDuration] to none. */
    fun startTimer(currentDuration: Long, totalDuration: Long) {
        timer?.cancel()
        timer = viewModelScope.launch {
            var left = currentDuration.coerceAtLeast(0L)
            while (true) {
                state.value = CountDownUiState(
                    progress = if (totalDuration > 0) left.toFloat() / totalDuration else 0f,
                    timerText = left.toString(),
                    isFinished = left == 0L
                )
                if (left == 0L) break
                delay(1000L)
                left--
            }
        }
    }
}
