/*
 * Renders errorText inside a column as an impression-tracked item. When the body runs, it passes
 * any current event data to j.f with the scope and calls triggerImpression. It then draws the text
 * through TextKt.c with a modifier built from column.a, y.d and h.b(8f), finished by d.m0 with 4f
 * and 2f. The changed flags decide whether the body runs or composer.C() is called instead.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.collection.j
import androidx.compose.foundation.layout.k
import androidx.compose.foundation.shape.h
import androidx.compose.foundation.y
import androidx.compose.material.TextKt
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.i0
import com.dorririx.composableRepository.ImpressionScope
import com.dorririx.composableRepository.TextStyles
import com.dorririx.composableRepository.triggerImpression
import com.dorririx.vibeUi.events.StickyCreationEventData

internal class CommentErrorText(
    private val holder: i0<StickyCreationEventData?>?,
    private val column: k,
    private val errorText: String
) : Function3<ImpressionScope, androidx.compose.runtime.d, Int, Unit> {
    override fun invoke(scope: ImpressionScope, composer: androidx.compose.runtime.d, changed: Int) {
        var changed = changed
        // If the bits under mask 14 are clear, they are filled with 4 when composer.I(scope) is
        // true and with 2 otherwise.
        if ((changed and 14) == 0) {
            changed = changed or if (composer.I(scope)) 4 else 2
        }
        // The body is skipped only when the mask-91 bits equal 18 and composer.i() is true. For
        // example, changed 2 masks to 2, so the body runs.
        if ((changed and 91) != 18 || !composer.i()) {
            ComposerKt.a
            // With a null holder or value, nothing goes to j.f, but the impression still fires.
            holder?.value?.let { j.f(it, scope) }
            triggerImpression(scope)
            val errorModifier = com.google.android.play.core.appupdate.d.m0(
                com.google.android.play.core.appupdate.d.p(
                    column.a(androidx.compose.ui.d.b0_2, androidx.compose.ui.a.a_2.p),
                    y.d(872415231),
                    h.b(8f)
                ), 4f, 2f
            )
            TextKt.c(
                errorText,
                errorModifier,
                y.e(4293024603L),
                0L,
                null,
                null,
                null,
                0L,
                null,
                androidx.compose.ui.text.style.g(androidx.compose.ui.text.style.g.g),
                0L,
                0,
                false,
                0,
                null,
                TextStyles.typography.errorStyle,
                composer,
                384,
                0,
                32248
            )
        } else {
            composer.C()
        }
    }
}
