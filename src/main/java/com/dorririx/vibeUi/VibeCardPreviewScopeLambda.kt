/*
 * Preview entry point that fills in defaults, works out which of its two inputs changed, and draws
 * a VibeCard. The card has a header that shows the count and a fixed canvas. Bit 1 of default
 * marks the area as defaulted and bit 2 marks the count; a defaulted input counts as unchanged.
 * After the group ends, a new instance holding the resolved values is registered, so a later
 * recomposition restarts here.
 */
package com.dorririx.vibeUi

import androidx.compose.foundation.layout.h0
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

internal class VibeCardPreviewScopeLambda(
    private val canvasArea: Float,
    private val count: String,
    private val changed: Int,
    private val default: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {
        var area = canvasArea
        var label = count
        val changedFlags = changed or 1
        val defaultFlags = default
        val restartComposer = composer.startRestartGroup(566466772)
        val areaDefault = defaultFlags and 1
        var dirty: Int
        // Area flags: a defaulted area gives 6. Otherwise, when the caller sent no bits, the area
        // gets 4 if it changed since the last pass or 2 if not.
        if (areaDefault != 0) {
            dirty = changedFlags or 6
        } else if ((changedFlags and 0xe) == 0) {
            dirty = (if (restartComposer.changed(area)) 4 else 2) or changedFlags
        } else {
            dirty = changedFlags
        }
        val countDefault = defaultFlags and 2
        if (countDefault != 0) {
            dirty = dirty or 0x30
        } else if ((changedFlags and 0x70) == 0) {
            dirty = dirty or (if (restartComposer.changed(label)) 32 else 16)
        }
        // Skips only when both inputs are known to be unchanged (masked value 18) and the composer
        // allows skipping.
        if ((dirty and 0x5b) != 18 || !restartComposer.skipping) {
            if (areaDefault != 0) {
                area = 0.6f
            }
            if (countDefault != 0) {
                label = "64.5k"
            }
            VibeCardKt.VibeCard(
                area,
                ((dirty shl 9) and 0x1c00) or 0x1b6,
                0,
                restartComposer,
                Modifier.Companion,
                h0.g(restartComposer, 1927162144, VibeCardPreviewLambda(label, dirty)),
                `ComposableSingletons$VibeCardKt`.previewCanvas
            )
        } else {
            restartComposer.skipToGroupEnd()
        }
        restartComposer.endRestartGroup()?.updateScope(
            VibeCardPreviewScopeLambda(area, label, changedFlags, defaultFlags)
        )
    }
}
