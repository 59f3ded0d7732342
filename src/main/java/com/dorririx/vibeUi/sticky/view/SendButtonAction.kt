/*
 * Send-button click handler that, when sending is enabled, launches a coroutine calling
 * sendMessage with the gif URL, comment and sticky color read when it starts. Its success callback
 * forwards to onSendClick. Its final lambda sets the stop-word state and reports the comment and
 * the color pair's first element.
 */
package com.dorririx.vibeUi.sticky.view

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.dorririx.lib_vibe_common_api.abstraction.interactions.InteractionData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SendButtonAction(
    private val isSendEnable: State<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val gifUrl: MutableState<String>,
    private val comment: MutableState<String>,
    private val context: Context,
    private val stickyColor: MutableState<Pair<String, String>>,
    private val onSendClick: (InteractionData) -> Unit,
    private val isStopWordVisible: MutableState<Boolean>,
    private val onStopWordError: (String, String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The flag is read at click time; a disabled click launches nothing.
        if (isSendEnable.value) {
            coroutineScope.launch {
                sendMessage(gifUrl.value, comment.value, stickyColor.value, context,
                    { onSendClick(it) }
                ) {
                    isStopWordVisible.value = true
                    onStopWordError(comment.value, stickyColor.value.first)
                }
            }
        }
    }
}
