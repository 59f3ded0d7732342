/*
 * Supplies a new k0 of ImageView each time it is invoked.
 */
package glance.ui.sdk.bubbles.viewmodels

import android.widget.ImageView
import androidx.lifecycle.k0

internal object DataSaverYouTooltipProvider : () -> k0<ImageView> {
    override fun invoke(): k0<ImageView> {
        return k0()
    }
}
