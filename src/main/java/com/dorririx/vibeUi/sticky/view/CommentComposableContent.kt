/*
 * Holds the arguments it passes to CommentComposable and replays that call when it is invoked with
 * a composer. These are the comment text, the optional gif URL, the focus requester, both
 * callbacks, the keyboard listener and the event-data holder.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.runtime.i0
import androidx.compose.ui.focus.FocusRequester
import com.dorririx.common.utils.util.KeyboardVisibilityListener
import com.dorririx.vibeUi.events.StickyCreationEventData

internal class CommentComposableContent(
    private val modifier: androidx.compose.ui.d,
    private val gifUrl: String?,
    private val etText: String,
    private val focusRequester: FocusRequester,
    private val onCommentChange: (String) -> Unit,
    private val onDeleteClick: () -> Unit,
    private val keyboardListener: KeyboardVisibilityListener,
    private val stickyCreationEventDataHolder: i0<StickyCreationEventData?>?,
    private val changed: Int
) : Function2<androidx.compose.runtime.d, Int, Unit> {
    override fun invoke(composer: androidx.compose.runtime.d, unusedChanged: Int) {
        // The second invoke parameter is unused. The stored changed value is forwarded with its
        // lowest bit set, so every replay passes the same flags whatever the caller supplies.
        CommentComposable(
            modifier,
            gifUrl,
            etText,
            focusRequester,
            onCommentChange,
            onDeleteClick,
            keyboardListener,
            stickyCreationEventDataHolder,
            composer,
            changed or 0x1
        )
    }
}
