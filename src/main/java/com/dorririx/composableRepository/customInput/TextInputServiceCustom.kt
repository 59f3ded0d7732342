/*
 * Implements Compose's PlatformTextInputService by routing keyboard requests to a
 * KeyboardVisibilityListener and mirroring the expected keyboard visibility in a state flow.
 * startInput builds an ActivityItem session that holds the current value and an ImeCallbacks
 * wrapper around Compose's lambdas, stores it, and shows the keyboard for it. showSoftwareKeyboard
 * reuses the stored session, so it only reaches the listener between startInput and stopInput.
 * stopInput drops the session and marks the keyboard hidden without calling the listener.
 */
package com.dorririx.composableRepository.customInput

import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.PlatformTextInputService
import androidx.compose.ui.text.input.TextFieldValue
import com.dorririx.common.utils.util.KeyboardVisibilityListener
import kotlinx.coroutines.flow.MutableStateFlow

class TextInputServiceCustom(private val keyboardListener: KeyboardVisibilityListener):
    PlatformTextInputService{

    private var session:ActivityItem?=null

    val isKeyBoardVisible by lazy { MutableStateFlow(false) }

    override fun hideSoftwareKeyboard() {
       keyboardListener.hideKeyboard()
       isKeyBoardVisible.value = false
    }

    override fun showSoftwareKeyboard() {
        // Reading the field into a local lets the null check and the call use the same session
        // reference.
        val v = session
        if(v != null){
            keyboardListener.showKeyboard(v)
        }
        // The flag turns true even when there is no session and the listener was not called.
        isKeyBoardVisible.value = true
    }

    override fun startInput(
        value: TextFieldValue,
        imeOptions: ImeOptions,
        onEditCommand: (List<EditCommand>) -> Unit,
        onImeActionPerformed: (ImeAction) -> Unit
    ) {
        val newSession = ActivityItem(
            textValue = value,
            editCommandListener = ImeCallbacks(
                onEditCommand,
                onImeActionPerformed
            )
        )
        session = newSession
        keyboardListener.showKeyboard(newSession)
        isKeyBoardVisible.value = true
    }

    override fun stopInput() {
        session = null
        isKeyBoardVisible.value = false
    }

    override fun updateState(oldValue: TextFieldValue?, newValue: TextFieldValue) {

    }

}
