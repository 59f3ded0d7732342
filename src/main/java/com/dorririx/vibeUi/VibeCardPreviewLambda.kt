/*
 * Header slot of the preview card. It renders VibeHeader with fixed leading and trailing
 * singletons, and its content is the live-count slot built from the captured count and dirty
 * value.
 */
package com.dorririx.vibeUi

import androidx.compose.foundation.layout.h0
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

internal class VibeCardPreviewLambda(
    private val count: String,
    private val dirty: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changedFlags: Int) {
        if ((changedFlags and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        VibeHeaderKt.VibeHeader(
            false,
            `ComposableSingletons$VibeCardKt`.previewHeaderLeading,
            `ComposableSingletons$VibeCardKt`.previewHeaderTrailing,
            h0.g(composer, -750549811, VibeCardPreviewContentLambda(count, dirty)),
            composer,
            3510
        )
    }
}
