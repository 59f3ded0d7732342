/*
 * Composable content that draws headerComposable for the sticky's user, posted time, ownership and
 * level, or calls composer.C() when the skip guard holds; a null postedTime is passed through as
 * is.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.runtime.Composer
import com.dorririx.lib_vibe_common_api.abstraction.interactions.InteractionUser
import com.dorririx.vibeUi.sticky.view.style.StickyStyle

internal class HeaderComposableLambda(
    private val style: StickyStyle,
    private val stickyUser: InteractionUser,
    private val postedTime: Long?,
    private val isMineSticky: Boolean,
    private val isLevelGreaterThanThree: Boolean,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        if ((flags and 11) != 2 || !composer.i()) {
            // Example: changed = 0xF gives 0 from both shr 3 masks and 0xE000 from shl 12, so the
            // flag is 72 or 0xE000 = 57416.
            headerComposable(
                (changed shr 3 and 896) or 72 or (changed shr 3 and 7168) or (changed shl 12 and 57344),
                composer, stickyUser, style, postedTime, isMineSticky, isLevelGreaterThanThree,
            )
        } else {
            composer.C()
        }
    }
}
