/*
 * Composable content that shows realTimeZinger for a positive reactionCount only while
 * isLevelGreaterThanThree is false, the case where AllTimeZingerContentLambda draws no badge. The
 * guard is written inverted but skips in the same case as the others.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.runtime.Composer
import com.dorririx.lib_vibe_common_api.ZoomLevel
import com.dorririx.vibeUi.sticky.view.style.StickyStyle

internal class RealTimeZingerLambda(
    @JvmField val reactionCount: Int,
    @JvmField val isLevelGreaterThanThree: Boolean,
    @JvmField val zoomLevel: ZoomLevel,
    @JvmField val style: StickyStyle,
    @JvmField val changed: Int,
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, flags: Int) {
        if ((flags and 11) == 2 && composer.i()) {
            composer.C()
        } else {
            if (reactionCount > 0 && !isLevelGreaterThanThree) {
                // Example: changed = 0x3C2 gives shl 3 then 112 = 0x10 and shr 6 then 14 = 14;
                // adding 512 makes 542.
                realTimeZinger(zoomLevel, reactionCount, style, composer, (changed shl 3 and 112) or (changed shr 6 and 14 or 512))
            }
        }
    }
}
