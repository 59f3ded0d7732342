/*
 * Returns the fragment's context at call time, or null once the fragment is detached.
 */
package glance.ui.sdk.dorririx.ui

import android.content.Context

internal class CallbackContextProvider(private val fragment: DorririxLiveTabFragment) : () -> Context? {
    override fun invoke(): Context? {
        return fragment.context
    }
}
