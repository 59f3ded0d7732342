/*
 * Supplies the fragment's context at call time, or null while the fragment is detached.
 */
package glance.ui.sdk.dorririx.ui

import android.content.Context

internal class AddJsBridgesContextProvider(private val fragment: DorririxLiveTabFragment) : () -> Context? {
    override fun invoke(): Context? {
        return fragment.context
    }
}
