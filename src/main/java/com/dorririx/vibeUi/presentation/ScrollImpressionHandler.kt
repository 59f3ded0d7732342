/*
 * Fires a scroll impression on the given scope when the view model's flags enable impression
 * tracking. Before firing, it attaches the vibe session ID and any params the session controller
 * builds.
 */
package com.dorririx.vibeUi.presentation

import com.dorririx.composableRepository.addExternalParam
import com.dorririx.composableRepository.addExternalParams
import com.dorririx.composableRepository.triggerImpression

/**
 * Handler for scroll impression tracking
 */
internal class ScrollImpressionHandler(
    private val fragment: VibeFragment,
    private val scrollScope: com.dorririx.composableRepository.ImpressionScope,
) : () -> Unit {

    override fun invoke() {
        val logger = fragment.analyticsLogger
        val scope = scrollScope
        val vm = logger.viewModel
        if (vm.flags().isImpressionTracked()) {
            addExternalParam(scope, "Vibe_sessionID", logger.vibeSessionId)
            // Session params are added only when a controller exists and returns a map; otherwise
            // the impression still fires with just the session ID.
            vm.sessionController()?.buildParams(logger.vibeId)?.let { m ->
                addExternalParams(scope, m)
            }
            triggerImpression(scope)
        }
    }
}
