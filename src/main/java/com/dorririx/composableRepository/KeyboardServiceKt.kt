/*
 * Wraps composable content so that, when the listener supplied through LocalKeyboardListener
 * reports the custom keyboard as enabled, text input inside it goes through a
 * TextInputServiceCustom instead of the platform service. That service's visibility flow decides
 * whether the back handler is active. The back handler then asks the same service to hide the
 * keyboard.
 */
@file:JvmName("KeyboardServiceKt")

package com.dorririx.composableRepository

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalTextInputService
import androidx.compose.ui.text.input.PlatformTextInputService
import androidx.compose.ui.text.input.TextInputService
import com.dorririx.common.utils.util.KeyboardVisibilityListener
import com.dorririx.composableRepository.customInput.TextInputServiceCustom

/**
 * Defaults to null; with no listener provided, KeyboardInputContent renders its content unchanged.
 */
val LocalKeyboardListener: ProvidableCompositionLocal<KeyboardVisibilityListener?> =
    staticCompositionLocalOf { null }

@Composable
fun KeyboardInputContent(content: @Composable () -> Unit) {
    val keyboardVisibilityListener = LocalKeyboardListener.current
    // Holds the active custom service so the back handler, registered before the branch below, can
    // reach it; it stays null when no custom keyboard is in use.
    val inputService = remember { derivedStateOf { mutableStateOf<PlatformTextInputService?>(null) } }
    // Set from the custom service's visibility flow; while false, the back handler is disabled and
    // back behaves normally.
    val isEnabled = remember { derivedStateOf { mutableStateOf(false) } }

    // While the custom keyboard is shown, back closes it instead of leaving the screen
    BackHandler(isEnabled.value.value) {
        inputService.value.value?.hideSoftwareKeyboard()
    }

    if (keyboardVisibilityListener != null && keyboardVisibilityListener.isCustomKeyboardEnabled()) {
        // Remembered so the same service instance survives recomposition and keeps its keyboard
        // state.
        val textInputServiceCustom = remember { TextInputServiceCustom(keyboardVisibilityListener) }
        // Re-read on each composition, so showing or hiding the keyboard toggles the back handler.
        isEnabled.value.value = textInputServiceCustom.isKeyBoardVisible.collectAsState().value
        inputService.value.value = textInputServiceCustom
        // Only descendants of this provider see the custom service; content outside keeps the
        // platform one.
        CompositionLocalProvider(LocalTextInputService provides TextInputService(textInputServiceCustom)) {
            content()
        }
    } else {
        content()
    }
}
