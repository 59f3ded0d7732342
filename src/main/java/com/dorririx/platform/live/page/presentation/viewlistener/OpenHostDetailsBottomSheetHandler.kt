/*
 * Opens a host details bottom sheet through the navigator and hands the fragment the selected host
 * id and the full host list as Bundle arguments.
 */
package com.dorririx.platform.live.page.presentation.viewlistener

import android.os.Bundle
import com.dorririx.platform.live.page.data.dataclass.StreamHost
import com.dorririx.platform.live.page.presentation.liveviews.HostDetailsBottomSheetFragment

class OpenHostDetailsBottomSheetHandler(private val livePageViewListener: LiveNavigationViewListener):
    (String, List<StreamHost>) -> Unit {

    override fun invoke(hostId: String, hostList: List<StreamHost>) {
        livePageViewListener.livePageNavigator.navigateTo(HostDetailsBottomSheetFragment().apply {
            arguments = Bundle().apply {
                // The fragment receives its data only through this Bundle, under the keys
                // "host_id" and "host_list".
                putString("host_id", hostId)
                // putParcelableArrayList takes an ArrayList, so the list passed in must be an
                // ArrayList at runtime for this cast to succeed.
                putParcelableArrayList("host_list", hostList as ArrayList<StreamHost>)
            }
        }, null)
    }
}
