/*
 * Handles a send click from the guest name dialog. It may report an engagement, then hands the
 * pending sticky on and resets the sticky creation state. UserNameSheetContent builds it with its
 * engagement scope and the shared holders, so the writes here change what that content and its
 * sibling callbacks see next. Order matters: the pending sticky is read and passed on before the
 * holder is cleared.
 */
package com.dorririx.vibeUi.presentation

import androidx.compose.runtime.i0

import com.dorririx.composableRepository.EngagementScope
import com.dorririx.composableRepository.addEngagementParam
import com.dorririx.composableRepository.addEngagementParams
import com.dorririx.composableRepository.triggerEngagement
import com.dorririx.lib_vibe_common_api.abstraction.interactions.InteractionEvent
import com.dorririx.vibeUi.events.StickyCreationEventData

internal class GuestNameSendHandler(
    private val fragment: VibeFragment,
    private val guestSendClick: EngagementScope,
    private val stickyToSend: i0<InteractionEvent?>,
    private val stickyCreationEventDataHolder: i0<StickyCreationEventData?>,
    private val recentlyCreatedStickyId: i0<String?>,
    private val gifUrl: i0<String?>,
    private val isStickyCreationVisible: i0<Boolean>
) : (String) -> Unit {
    override fun invoke(userName: String) {
        with(fragment.analyticsLogger) {
            // Captured before any holder is reset; only the tracking branch uses it.
            val fragmentSticky = stickyToSend.value
            val stickyCreationSessionId = stickyCreationEventDataHolder.value?.baseModel?.sessionId
            if (viewModel.config().isTracking()) {
                viewModel.activeSession()?.impressionParams(sessionKey)?.let {
                    guestSendClick.addEngagementParams(it)
                }
                logSticky(guestSendClick, fragmentSticky)
                guestSendClick.addEngagementParam("user_name", userName)
                // The id is null when no event data or base model is held, and the null is still
                // added.
                guestSendClick.addEngagementParam("sticky_creation_sessionID", stickyCreationSessionId)
                guestSendClick.triggerEngagement()
            }
        }
        // Must run before the last line clears stickyToSend; with no pending sticky the recent id
        // becomes null and onStickySent gets null.
        recentlyCreatedStickyId.value = stickyToSend.value?.stickyId
        fragment.viewModel.interactionListener()?.onStickySent(stickyToSend.value)
        gifUrl.value = null
        isStickyCreationVisible.value = false
        stickyToSend.value = null
    }
}
