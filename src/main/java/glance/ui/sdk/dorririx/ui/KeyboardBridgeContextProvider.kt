/*
 * Gives the keyboard bridge the fragment's context when asked, or null while the fragment is
 * detached.
 */
package glance.ui.sdk.dorririx.ui

import android.content.Context

internal class KeyboardBridgeContextProvider(private val fragment: DorririxLiveTabFragment) : () -> Context? {
    override fun invoke(): Context? {
        return fragment.context
    }
}
