/*
 * Fills an impression scope with viewing-session data, namely session id, visible height, elapsed
 * duration and stream analytics params, plus an end timestamp when requested.
 */
package com.dorririx.vibeUi.presentation

import com.dorririx.composableRepository.ImpressionScope
import com.dorririx.composableRepository.addExternalParam
import com.dorririx.composableRepository.addExternalParams

class TriggerVideoEndImpressionLambda(
    private val fragment: VibeFragment,
    private val triggerVideoEndFlow: Boolean?
) : Function1<ImpressionScope, Unit> {

    override fun invoke(p1: ImpressionScope) {

        // A viewingStartMillis of zero or less means no start was recorded, so the scope is left
        // untouched; TriggerVideoStartImpressionLambda is where it gets set.
        if (fragment.analyticsLogger.viewingStartMillis > 0) {
            val currentTimeMillis = System.currentTimeMillis()
            // Example: a start of 1000 and a current time of 4500 give a Duration of "3500" in
            // milliseconds.
            val diff = currentTimeMillis - fragment.analyticsLogger.viewingStartMillis
            p1.addExternalParam("Vibe_sessionID", fragment.analyticsLogger.sessionId)
            // The visible height is truncated to an Int before it is turned into text, so 312.7
            // becomes "312".
            p1.addExternalParam("Available_sticky", fragment.visibleHeight.value.toInt().toString())
            p1.addExternalParam("Duration", diff.toString())
            fragment.viewModel.streamInfo()?.analyticsParams(fragment.analyticsLogger.vibeId)?.let(p1::addExternalParams)
            // Null and false both skip end_time; only an explicit true adds it, using the same
            // timestamp the duration came from.
            if (triggerVideoEndFlow == true) {
                p1.addExternalParam(
                        "end_time",
                        currentTimeMillis.toString()
                )
            }
        }
    }
}
