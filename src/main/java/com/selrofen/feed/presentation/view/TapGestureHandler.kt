/*
 * Routes tap, long press and long press release gestures to callbacks held in mutable state. Each
 * state is read when its gesture fires, so swapping a callback takes effect without restarting
 * pointer input, and a null callback just skips that gesture.
 */
package com.selrofen.feed.presentation.view

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class TapGestureHandler(
    val tapPressState: MutableState<((Offset) -> Unit)?>,
    val onPressReleaseState: MutableState<((Offset) -> Unit)?>,
    val onTapState: MutableState<((Offset) -> Unit)?>
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // Created for each invocation, so the flag starts false whenever pointer input restarts.
        val isLongPressed = mutableStateOf(false)
        detectTapGestures(
            onLongPress = { offset ->
                isLongPressed.value = true
                tapPressState.value?.invoke(offset)
            },
            onPress = { position ->
                tryAwaitRelease()
                // Report the release only for presses that turned into a long press
                if (isLongPressed.value) {
                    // Cleared here so the next ordinary press does not report a release.
                    isLongPressed.value = false
                    // position is where the press began, not where the pointer was lifted.
                    onPressReleaseState.value?.let { it1 ->
                        it1(
                            position
                        )
                    }
                }
            },
            onTap = { offset -> onTapState.value?.invoke(offset) }
        )
    }
}
