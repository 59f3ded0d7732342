/*
 * Three-argument slot that draws the live count into the modifier it receives. It first works out
 * whether that modifier changed and whether the call can be skipped.
 */
package com.dorririx.vibeUi

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

internal class VibeCardPreviewHeaderLambda(
    private val count: String,
    private val dirty: Int
) : Lambda<Unit>(3), Function3<Modifier, Composer, Int, Unit> {

    override fun invoke(modifier: Modifier, composer: Composer, changedFlags: Int) {
        var flags = changedFlags
        // If the caller sent no changed bits for the modifier, they are set here: 4 when
        // composer.changed reports a difference, 2 when it does not.
        if ((flags and 0xe) == 0) {
            flags = flags or (if (composer.changed(modifier)) 4 else 2)
        }
        if ((flags and 0x5b) != 18 || !composer.skipping) {
            // Only the count bits (0x70) of the captured dirty value and the modifier bits (0xe)
            // are passed on.
            VibeHeaderKt.LiveCountLayout(modifier, count, composer, (dirty and 0x70) or (flags and 0xe), 0)
            return
        }
        composer.skipToGroupEnd()
    }
}
