package com.dorririx.vibeUi

import androidx.compose.runtime.MutableState

// Cycles the number of previewed streams through 1..4.
internal class PreviewCanvasIncrement(private val numOfStreams: MutableState<Int>) : Function0<Unit> {
    override fun invoke() {
        // Starting from 3 the count goes 3, 4, 1, 2, 3.
        this.numOfStreams.value = if (this.numOfStreams.value == 4) 1 else this.numOfStreams.value + 1
    }
}
