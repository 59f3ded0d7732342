/*
 * Content slot for the preview header. It draws the live count and text row, and nests the
 * count-label slot built from the same count and dirty values.
 */
package com.dorririx.vibeUi

import androidx.compose.foundation.layout.h0
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

internal class VibeCardPreviewContentLambda(
    private val count: String,
    private val dirty: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changedFlags: Int) {
        // When the masked changed bits equal 2 and the composer is skipping, the group is skipped
        // and no layout call runs.
        if ((changedFlags and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        VibeHeaderKt.LiveCountAndTextLayout(
            true,
            com.google.android.play.core.appupdate.d.p0(Modifier.Companion, 0.0f, 0.0f, 12.0f, 0.0f, 11),
            h0.g(composer, -1288168182, VibeCardPreviewHeaderLambda(count, dirty)),
            composer,
            438,
            0
        )
    }
}
