/*
 * Supplies a new k0 of Boolean on every invocation.
 */
package glance.ui.sdk.bubbles.viewmodels

import androidx.lifecycle.k0

internal object FocusStateChangeProvider : () -> k0<Boolean> {
    override fun invoke(): k0<Boolean> {
        return k0()
    }
}
