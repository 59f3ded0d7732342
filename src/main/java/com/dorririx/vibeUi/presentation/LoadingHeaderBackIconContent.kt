/*
 * Draws the header back icon, or skips it when the flags mark the call unchanged and the composer
 * allows skipping.
 */
package com.dorririx.vibeUi.presentation

import androidx.compose.runtime.Composer
import com.dorririx.vibeUi.HeaderBackIcon

internal class LoadingHeaderBackIconContent(
    private val fragment: VibeFragment
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, integer: Int) {
        // For example, flags 0x2 masked by 0xb stay 0x2, so the icon is skipped.
        if (integer and 0xb == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The back icon's click is handled by BackButtonClickAction.
            HeaderBackIcon(0, 1, composer, null, BackButtonClickAction(fragment))
        }
    }
}
