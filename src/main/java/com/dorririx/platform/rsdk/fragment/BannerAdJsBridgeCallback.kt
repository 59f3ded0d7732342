/*
 * Opens a banner ad's URL in a bottom sheet when the page's JavaScript bridge asks for one. The
 * sheet is built and shown on the main thread in the host's lifecycle scope, over the parent
 * fragment that the host's navigator exposes.
 */
package com.dorririx.platform.rsdk.fragment

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.dorririx.banner_ads_impl.container.BannerAdBottomSheetFragment
import com.dorririx.libWebApi.bridge.callback.BannerAdCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BannerAdJsBridgeCallback constructor(private val host: LiveWebFragment) : BannerAdCallback {
    override fun openWebViewBottomSheet(url: String) {
        host.lifecycleScope.launch(Dispatchers.Main) {
            val webFragmentsHandler = host.webFragmentNavigator
            val iLiveFragments = webFragmentsHandler.parentFragment
            // A parent that is not yet added has no usable child fragment manager, so the request
            // is dropped.
            if (!iLiveFragments.isAdded) return@launch
            val fragment = BannerAdBottomSheetFragment()
            val fragArgs = Bundle()
            fragArgs.putString("container_url", url)
            fragment.arguments = fragArgs
            fragment.show(iLiveFragments.childFragmentManager, "livePageFragment")
        }
    }
}
