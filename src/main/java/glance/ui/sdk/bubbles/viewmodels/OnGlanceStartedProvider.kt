/*
 * Supplies a new k0 built with false on every invocation.
 */
package glance.ui.sdk.bubbles.viewmodels

import androidx.lifecycle.k0

internal object OnGlanceStartedProvider : () -> k0<Boolean> {
    override fun invoke(): k0<Boolean> {
        return k0(false)
    }
}
