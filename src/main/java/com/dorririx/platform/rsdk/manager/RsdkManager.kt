package com.dorririx.platform.rsdk.manager

import androidx.fragment.app.Fragment
import com.dorririx.common.baseui.BaseFragment2
import com.dorririx.dorririx_hls_live_api.hls.HlsPlayer
import com.dorririx.platform.rsdk.abstraction.LiveFragmentFactory
import com.dorririx.platform.rsdk.util.DorririxLiveFragArgs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The live container as glance's live tab drives it (`DorririxLiveTabFragment`, its `prepareLiveFragment`,
 * back press and volume): [prepare] resolves what the tab opens from its args and the live settings
 * ([DorririxFragArgsToRequest]) and shows that page ([LiveFragmentFactory]: the web tab's live web page, or the
 * explore page) in the tab's container; the live player is the activity's.
 */
class RsdkManager(
    private val containerId: Int,
    private val parentFragment: Fragment?,
    private val args: DorririxLiveFragArgs,
    private val hlsPlayer: HlsPlayer?,
) {
    /** The page shown, once [prepare] made one. */
    var currentFragment: BaseFragment2? = null
        private set

    /** Shows the page the args ask for, unless the container already holds one (restored with the tab). */
    suspend fun prepare() {
        val request = withContext(Dispatchers.IO) { DorririxFragArgsToRequest().resolveFragSource(args, null) }
        val parent = parentFragment ?: return
        if (!parent.isAdded) return
        val shown = parent.childFragmentManager.findFragmentById(containerId)
        if (shown is BaseFragment2) {
            currentFragment = shown
            return
        }
        val page = LiveFragmentFactory().provideFragment(request, hlsPlayer, null) ?: return
        currentFragment = page
        parent.childFragmentManager.beginTransaction()
            .add(containerId, page, page.getFragmentTag())
            .commit()
    }

    /**
     * Hands the back press to the live page (web history, its child pages); true when the page did not take it,
     * so the host may go back itself.
     */
    fun canGoBack(): Boolean = currentFragment?.onBackPressed() != false

    fun setVolume(volume: Float) {
        hlsPlayer?.setVolume(volume)
    }

    /** Tells the page that the tab is shown or hidden. */
    fun setVisible(visible: Boolean) {
        currentFragment?.takeIf { it.isAdded }?.onVisibilityChanged(visible)
    }
}
