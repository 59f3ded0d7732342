/*
 * Returns the live tab's manager only while the fragment is added, so callers get null after it
 * detaches.
 */
package glance.ui.sdk.dorririx.ui

import com.dorririx.platform.rsdk.manager.RsdkManager

internal class RsdkManagerProvider(private val fragment: DorririxLiveTabFragment) : () -> RsdkManager? {
    override fun invoke(): RsdkManager? {
        return fragment.let { if (it.isAdded) it.liveTabViewModel.rsdkManager else null }
    }
}
