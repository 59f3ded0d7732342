package com.selrofen.composable.repository.compose.utils

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * A [PointerInputEventHandler] that sets [isPressed] while a press lasts and calls [onClick]
 * when the press is released.
 */
internal class AnimateAlphaOnClickHandler(
    private val isPressed: MutableState<Boolean>,
    private val onClick: () -> Unit,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // tryAwaitRelease returns false when the press is cancelled, so onClick fires only on a
        // real release; isPressed is cleared either way.
        detectTapGestures(
            onPress = {
                isPressed.value = true
                val success = tryAwaitRelease()
                if (success)
                    onClick()
                isPressed.value = false
            }
        )
    }
}
