/*
 * Emits the sticky creation controls in order: close button, send button, GIF icon block, comment
 * box, and a stop-word error only while its flag is set. Click and text behaviour is built by
 * handler factories such as closeClickHandler, sendClickHandler and commentChangeHandler, fed from
 * the states and callbacks given to the class. The GIF icon and comment box each sit inside a
 * TrackEngagementEvent block with fixed screen and section names. That block's receiver serves as
 * the engagement scope for the logging inside.
 */
package com.dorririx.vibeUi.sticky.view

import android.content.Context
import androidx.collection.j
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.dorririx.common.utils.util.KeyboardVisibilityListener
import com.dorririx.composableRepository.TrackEngagementEvent
import com.dorririx.composableRepository.localResourceImageAtom
import com.dorririx.composableRepository.logEngagementEvent
import com.dorririx.composableRepository.rippleFreeClickable
import com.dorririx.lib_vibe_common_api.abstraction.interactions.InteractionEvent
import com.dorririx.vibeUi.DrawableResources
import com.dorririx.vibeUi.events.StickyCreationBaseEventModel
import com.dorririx.vibeUi.events.StickyCreationEventData
import kotlinx.coroutines.CoroutineScope

/**
 * Holds references only; the mutable states are shared with the caller, so writes here, such as
 * clearing gifUrl, are seen by whoever owns them.
 */
internal class StickyCreationActions(
    private val onCloseClick: () -> Unit,
    private val isSendEnable: State<Boolean>,
    private val isStopWordVisible: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val gifUrl: MutableState<String?>,
    private val comment: MutableState<String>,
    private val context: Context,
    private val stickyColor: MutableState<Pair<String, String>>,
    private val onSendClick: (InteractionEvent) -> Unit,
    private val onStopWordError: (String, String) -> Unit,
    private val stickyCreationBaseEventModel: StickyCreationBaseEventModel?,
    private val focusRequester: FocusRequester,
    private val keyboard: SoftwareKeyboardController?,
    private val onAddGifClick: () -> Unit,
    private val keyboardListener: KeyboardVisibilityListener,
    private val stickyCreationEventDataHolder: MutableState<StickyCreationEventData?>
) {
    /**
     * Reads isSendEnable, isStopWordVisible, gifUrl and comment during composition, so changes to
     * any of them recompose these controls.
     */
    @Composable
    operator fun invoke() {
        // The close handler is remembered keyed on onCloseClick, so it is rebuilt only when a
        // different callback instance arrives.
        localResourceImageAtom(
            modifier = rippleFreeClickable(
                view = Modifier
                        .testTag("closeBtn")
                        .size(28.dp)
                    .shadow(4.dp, CircleShape, spotColor = Color(0x0A_00_00_00))
                    .background(
                        color = Color(0xCC_FF_FF_FF),
                        shape = CircleShape
                    )
                .padding(8.dp),
                enable = true,
                onClickListener = remember(onCloseClick) { closeClickHandler(onCloseClick) }
            ),
            resourceId = DrawableResources.ic_sticky_close
        )

        // While sending is not allowed the button is only dimmed to 20% alpha. Its enable flag
        // depends solely on the stop-word error. sendClickHandler gets the isSendEnable state
        // itself rather than this snapshot, and is not remembered, so it is recreated on every
        // recomposition.
        val sizeVerifiedEnabledPostingVideos = isSendEnable.value
        localResourceImageAtom(
            modifier = rippleFreeClickable(
                view = Modifier
                        .testTag("sendBtn")
                        .size(40.dp)
                    .background(
                        color = Color.Black.copy(alpha = if (sizeVerifiedEnabledPostingVideos) 1f else .2f),
                        shape = CircleShape
                    )
                .padding(8.dp),
                enable = !isStopWordVisible.value,
                onClickListener = sendClickHandler(
                    isSendEnable = isSendEnable,
                    coroutineScope = coroutineScope,
                    gifUrl = gifUrl,
                    comment = comment,
                    context = context,
                    stickyColor = stickyColor,
                    onSendClick = onSendClick,
                    isStopWordVisible = isStopWordVisible,
                    onStopWordError = onStopWordError
                )
            ),
            resourceId = DrawableResources.ic_sticky_send
        )
        // The GIF icon block is tagged gif_icon_click and receives the shared comment, GIF,
        // colour, focus and keyboard objects.
        TrackEngagementEvent(
            screenName = "sticky_creation",
            rawType = "click",
            type = "gif_icon_click",
            sectionId = "sticky_creation"
        ) {
            gifIconContent(
                stickyCreationBaseEventModel,
                isStopWordVisible,
                comment,
                gifUrl,
                focusRequester,
                keyboard,
                onAddGifClick,
                stickyColor
            )
        }

        TrackEngagementEvent(
            screenName = "sticky_creation",
            rawType = "click",
            type = "discard_gif",
            sectionId = "sticky_creation"
        ) {
            // A non-null base event model is passed with this engagement scope to j.d; with a null
            // model the call is skipped.
            stickyCreationBaseEventModel?.let { j.d(it, this@TrackEngagementEvent) }
            // The comment box receives the current text and GIF values, so it recomposes as they
            // change, while edits go through a handler remembered per comment state.
            commentComposable(
                Modifier.testTag("commentBox"),
                gifUrl.value,
                comment.value,
                focusRequester,
                remember(comment) { commentChangeHandler(comment) },
                {
                    // The discard path sends engagement events while gifUrl still holds the GIF,
                    // then logs the discard_gif event defined above.
                    sendEngagementEvents(
                        engagementScope = this@TrackEngagementEvent,
                        comment = comment,
                        stickyColor = stickyColor.value,
                        gifUrl = gifUrl
                    )
                    logEngagementEvent(this@TrackEngagementEvent)
                    // Clearing comes only after the events, so they still see the discarded URL.
                    gifUrl.value = null
                    // Focus goes back to the requester that was also passed to the comment box.
                    focusRequester.requestFocus()
                },
                keyboardListener,
                stickyCreationEventDataHolder
            )
        }


        // StopWordError gets the same flag state; while it shows, the send button stays disabled.
        if (isStopWordVisible.value) {
            StopWordError(
                modifier =
                    Modifier
                        .shadow(12.dp, ambientColor = Color(0x1E_00_00_00))
                        .testTag("stopWord")
                        .background(Color.White, RoundedCornerShape(10.dp)),
                isStopWordVisible = isStopWordVisible
            )
        }
    }
}
