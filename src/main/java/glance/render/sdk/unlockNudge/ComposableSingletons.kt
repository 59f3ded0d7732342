/*
 * Keeps one composable lambda for the unlock nudge call-to-action, which reads its text, color and
 * size from the unlock nudge resources and passes them to TextKt.b.
 */
package glance.render.sdk.unlockNudge

import androidx.compose.animation.core.o
import androidx.compose.foundation.layout.m0
import androidx.compose.material.TextKt
import androidx.compose.runtime.e
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.text.font.u
import glance.render.sdk.UnlockNudgeDimens
import glance.render.sdk.UnlockNudgeStrings
import kotlin.reflect.p

object `ComposableSingletons$UnlockNudgeComponentsKt` {
    /**
     * Held as a val in an object, so every reader gets the same lambda instance.
     */
    val unlockNudgeCtaLambda = ComposableLambdaImpl(-986236951, { textButton: m0, composer: e, changed: Int ->
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0x51) == 16 && composer.i()) {
            composer.E()
        } else {
            // Text and size lookups take the composer, so they run only in the branch that does
            // not skip.
            val ctaText = kotlinx.coroutines.h0.a0(UnlockNudgeStrings.unlock_nudge_cta_text, composer)
            val ctaColor = UnlockNudgeColors.ctaColor
          val ctaTextSize = p.h(o.v(UnlockNudgeDimens.unlock_nudge_cta_size, composer), 4294967296L)
            TextKt.b(ctaText, null, ctaColor, ctaTextSize, null, u.r_2, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196992, 0, 131026)
        }
    }, false)
}
