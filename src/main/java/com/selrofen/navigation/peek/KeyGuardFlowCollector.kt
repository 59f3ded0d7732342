package com.selrofen.navigation.peek

import androidx.compose.foundation.layout.U
import com.selrofen.navigation.models.CtaClickModel
import glance.render.sdk.keyguard.UnlockResult
import glance.ui.sdk.navigation.PeekNavigationState
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that handles [UnlockResult] emissions from the keyguard and
 * decides whether the peek CTA navigation continues.
 *
 * @param navState Current peek navigation state, may be null.
 * @param owner    The navigation controller implementation instance.
 * @param ctaModel CTA model passed to the navigation graph.
 */
internal class KeyGuardFlowCollector(
    private val navState: PeekNavigationState?,
    private val owner: PeekNavControllerImpl,
    private val ctaModel: CtaClickModel
): FlowCollector<UnlockResult> {
    override suspend fun emit(value: UnlockResult) {
        handleKeyGuardState(value)
    }

    private suspend fun handleKeyGuardState(
        state: UnlockResult
    ) = owner.run {
        val lockReference = navigationCallbacks
        val peek = navState?.peek
        when (state) {
            // Unlocked navigates only when peek exists and passes U.r; Dismissed below navigates
            // in exactly the opposite case.
            UnlockResult.Unlocked -> {
                if(peek == null || !U.r(U.g(peek))){
                    return@run
                }
                // This is set before the suspending call, so it already reads true while
                // navigation runs.
                hasNavigated = true
                navGraph.navigateOnSuccess(ctaModel)
            }

            UnlockResult.Dismissed -> {
                lockReference.onDismissed()
                if(peek != null && U.r(U.g(peek))) {
                    return@run
                }

                hasNavigated = true
                navGraph.navigateOnSuccess(ctaModel)
            }

            UnlockResult.Cancelled,
            UnlockResult.Failed -> {
                // The graph's own result decides hasNavigated, and a false result is reported as
                // skipped.
                hasNavigated = navGraph.navigate(navState, ctaModel)
                if (!hasNavigated) {
                    lockReference.onNavigationSkipped()
                }
            }
        }
    }
}
