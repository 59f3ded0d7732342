/*
 * Handles link and share clicks that come from the live web page's JavaScript bridge. Each call
 * launches on the main thread in the host's lifecycle scope and builds a fragment. It tags that
 * fragment with the calling screen for analytics and hands it to the host's WebFragmentNavigator
 * to show as a live page.
 */
package com.dorririx.platform.rsdk.fragment

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.dorririx.common.baseui.BaseFragment3
import com.dorririx.common.user.UserSession
import com.dorririx.libWebApi.bridge.callback.LiveBridgeCallback
import com.dorririx.platform.rsdk.manager.DorririxFragArgsToRequest
import com.dorririx.platform.rsdk.util.DorririxLiveFragArgs
import com.dorririx.platform.rsdk.util.LiveDeepLinkData
import com.dorririx.platform.share.GenericShareFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveJsBridgeCallback constructor(private val host: LiveWebFragment) : LiveBridgeCallback {
    override fun onLinkClick(link: String, screen: String?) {
        host.lifecycleScope.launch(Dispatchers.Main) {
            val webFragmentsHandler = host.webFragmentNavigator
            // The stream a watchlive link names (".../watchlive/<id>" or ".../watchlive/recorded/<id>").
            val streamId = link.substringAfter("watchlive/", "").removePrefix("recorded/").substringBefore("?").ifEmpty { null }
            val data = LiveDeepLinkData(deepLink = link, streamId = streamId)
            // The data is flagged as not coming from a deep link, even though the link is passed
            // as deepLink.
            data.isFromDeepLink = false
            val fragmentRequest =
                DorririxFragArgsToRequest().resolveFragSource(DorririxLiveFragArgs(null, data), null)
            // A null from the provider ends the call quietly, so no page is shown.
            val fragment = webFragmentsHandler.liveFragmentProvider.value.provideFragment(
                fragmentRequest,
                webFragmentsHandler.liveHlsConfig?.getPlayerController(),
                null
            ) ?: return@launch
            WebFragmentNavigator.setAnalyticsParams(fragment, screen)
            webFragmentsHandler.showLivePage(fragment)
            // onShown is called by hand after showing, and only for BaseFragment3 pages.
            if (fragment is BaseFragment3) fragment.onShown()
        }
    }

    override fun onShareClick(
        thumbnail: String?,
        vid: String?,
        shareLabel: Int?,
        screen: String?
    ) {
        host.lifecycleScope.launch(Dispatchers.Main) {
            val webFragmentsHandler = host.webFragmentNavigator
            val uid = UserSession.getInstance().userId
            val loginUser = UserSession.getInstance().loginUser
            // With no logged-in user the name is empty; uid is whatever the session holds.
            val uname = if (loginUser != null) loginUser.getDisplayName() else ""
            // 102 is the share type used when the page sends none.
            val share = shareLabel ?: 102
            val fragment =
                GenericShareFragment().apply {
                    arguments = Bundle().apply {
                        putString("uid", uid)
                        putString("uname", uname)
                        putString("image_url", thumbnail)
                        putString("streamId", vid)
                        putInt("share_type", share)
                        putBoolean("share_ui_v1", true)
                    }
                }
            WebFragmentNavigator.setAnalyticsParams(fragment, screen)
            webFragmentsHandler.showLivePage(fragment)
        }
    }
}
