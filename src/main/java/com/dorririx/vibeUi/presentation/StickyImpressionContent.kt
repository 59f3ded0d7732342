/*
 * Impression content for the guest name sheet. When tracking is on, it adds the active session's
 * impression parameters, the pending sticky through logSticky and the sticky creation session id,
 * then triggers the impression. UserNameSheetContent only wraps it while a sticky is pending. With
 * tracking off the scope is left untouched.
 */
package com.dorririx.vibeUi.presentation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.i0

import com.dorririx.composableRepository.ImpressionScope
import com.dorririx.composableRepository.addExternalParam
import com.dorririx.composableRepository.addExternalParams
import com.dorririx.composableRepository.triggerImpression
import com.dorririx.lib_vibe_common_api.abstraction.interactions.InteractionEvent
import com.dorririx.vibeUi.events.StickyCreationEventData

internal class StickyImpressionContent(
    private val fragment: VibeFragment,
    private val stickyToSend: i0<InteractionEvent?>,
    private val stickyCreationEventDataHolder: i0<StickyCreationEventData?>
) : (ImpressionScope, Composer, Int) -> Unit {
    override fun invoke(scope: ImpressionScope, composer: Composer, changed: Int) {
        // Same skip test as the sibling contents: the body is skipped only when dirty and 91
        // equals 18 and composer.i() is true.
        var dirty = changed
        if ((changed and 14) == 0) {
            dirty = dirty or if (composer.I(scope)) 4 else 2
        }
        if ((dirty and 91) == 18 && composer.i()) {
            composer.C()
            return
        }
        with(fragment.analyticsLogger) {
            val fragmentSticky = stickyToSend.value
            // Null when no event data or base model is held; the null is still passed as the
            // parameter.
            val stickyCreationSessionId = stickyCreationEventDataHolder.value?.baseModel?.sessionId
            if (viewModel.config().isTracking()) {
                viewModel.activeSession()?.impressionParams(sessionKey)?.let {
                    scope.addExternalParams(it)
                }
                logSticky(scope, fragmentSticky)
                scope.addExternalParam("sticky_creation_sessionID", stickyCreationSessionId)
                scope.triggerImpression()
            }
        }
    }
}
