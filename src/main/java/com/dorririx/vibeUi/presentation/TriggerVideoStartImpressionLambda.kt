/*
 * Composed impression content for the video start. It records the viewing start time once, tags
 * the stream type, reports load time, and passes the scope with the visible height to the logger's
 * loadImp.
 */
package com.dorririx.vibeUi.presentation

import androidx.compose.runtime.Composer
import com.dorririx.composableRepository.ImpressionScope
import com.dorririx.composableRepository.addExternalParam

class TriggerVideoStartImpressionLambda(private val fragment: VibeFragment) :
    Function3<ImpressionScope, Composer, Int, Unit> {
    override fun invoke(
        p1: ImpressionScope,
        p2: Composer,
        p3: Int
    ) {
        var p3 = p3

        // Same masking as elsewhere: 4 is ORed in if p1 changed, else 2, but only when no bit
        // under 14 is set yet.
        if ((p3 and 14) == 0) {
            p3 = p3 or if (p2.changed(p1)) 4 else 2
        }

        // Skip when nothing changed and the composer allows skipping
        if (((p3 and 91) != 18) || !p2.skipping) {
            // Only the first call that is not skipped sets the start; later calls keep it, and the
            // end impression measures its Duration from it.
            if (fragment.analyticsLogger.viewingStartMillis <= 0) {
                fragment.analyticsLogger.viewingStartMillis = System.currentTimeMillis()
            }
            fragment.viewModel.streamInfo()?.streamType()?.let {
                // Any type other than "rst", in any case, is reported as live; a null stream info
                // or type adds no stream_type at all.
                if (it.equals("rst", ignoreCase = true)) p1.addExternalParam("stream_type", "recorded") else p1.addExternalParam("stream_type", "live")
            }

            // A start of zero or less reports the literal "null"; otherwise elapsed ms, so a start
            // of 2000 and a current time of 2750 give "750".
            fragment.analyticsLogger.loadStartMillis.let { startTime ->
                if (startTime > 0L) {
                    val loadTime = System.currentTimeMillis() - startTime
                    p1.addExternalParam("Load_time", loadTime.toString())
                } else p1.addExternalParam("Load_time", "null")
            }

            fragment.analyticsLogger.loadImp(fragment.visibleHeight.value.toInt().toString(), p1)

        } else {
            p2.skipToGroupEnd()
        }
    }
}
