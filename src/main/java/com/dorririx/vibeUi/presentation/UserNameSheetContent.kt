/*
 * Engagement content for the guest name sheet. While a sticky is pending, it tracks a
 * "user_name_sheet" impression backed by StickyImpressionContent. It then draws the guest name
 * dialog with the current keyboard height and a send button enabled only when a sticky is pending.
 * The dialog also gets a cached dismiss action that clears the pending sticky, and a
 * GuestNameSendHandler built fresh on each run with this scope and the shared holders.
 */
package com.dorririx.vibeUi.presentation

import androidx.compose.foundation.layout.h0
import androidx.compose.runtime.Composer
import androidx.compose.runtime.i0
import androidx.compose.runtime.l1

import com.dorririx.composableRepository.EngagementScope
import com.dorririx.composableRepository.TrackImpressionEvent
import com.dorririx.lib_vibe_common_api.abstraction.interactions.InteractionEvent
import com.dorririx.vibeUi.events.StickyCreationEventData
import com.dorririx.vibeUi.sticky.view.guestNameDialogComponent

internal class UserNameSheetContent(
    private val stickyToSend: i0<InteractionEvent?>,
    private val keyboardHeight: l1<i0<Int>>,
    private val fragment: VibeFragment,
    private val stickyCreationEventDataHolder: i0<StickyCreationEventData?>,
    private val recentlyCreatedStickyId: i0<String?>,
    private val gifUrl: i0<String?>,
    private val isStickyCreationVisible: i0<Boolean>
) : (EngagementScope, Composer, Int) -> Unit {
    override fun invoke(scope: EngagementScope, composer: Composer, changed: Int) {
        // Example: with changed 0, bits 14 are clear, so dirty becomes 4 when composer.I(scope) is
        // true; 4 and 91 is 0, not 18, so the body runs.
        var dirty = changed
        if ((changed and 14) == 0) {
            dirty = dirty or if (composer.I(scope)) 4 else 2
        }
        if ((dirty and 91) == 18 && composer.i()) {
            composer.C()
            return
        }
        // The impression block sits between composer.u(1282298606) and composer.H() whether or not
        // a sticky is pending.
        composer.u(1282298606)
        if (stickyToSend.value != null) {
            TrackImpressionEvent(
                name = "user_name_sheet",
                fragmentView = "user_name_sheet",
                itemId = null,
                itemType = "sticky_creation",
                impressionContent = h0.g(
                    composer,
                    635642208,
                    StickyImpressionContent(fragment, stickyToSend, stickyCreationEventDataHolder)
                ),
                composer,
                27702,
                4
            )

        }
        composer.H()
        // keyboardHeight wraps a holder, so two value reads give the Int.
        val sheetKeyboardHeight = keyboardHeight.value.value
        // After a send, GuestNameSendHandler nulls stickyToSend, so the next run disables send and
        // skips the impression.
        val enableSend = stickyToSend.value != null
        // Cached per key: a new action is only built when the key changed or nothing is stored yet
        composer.u(1157296644)
        val dismissKeyChanged = composer.I(stickyToSend)
        var dismissAction = composer.v()
        if (dismissKeyChanged || dismissAction == Composer.Empty) {
            dismissAction = ClearStickyToSendAction(stickyToSend)
            composer.n(dismissAction)
        }
        composer.H()
        @Suppress("UNCHECKED_CAST")
        guestNameDialogComponent(
            keyboardHeight = sheetKeyboardHeight,
            enableSendButton = enableSend,
            onDismiss = dismissAction as () -> Unit,
            onSendClick = GuestNameSendHandler(
                fragment, scope, stickyToSend, stickyCreationEventDataHolder,
                recentlyCreatedStickyId, gifUrl, isStickyCreationVisible
            ),
            composer,
            0
        )
    }
}
