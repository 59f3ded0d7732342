package com.dorririx.platform.rsdk.manager

import androidx.fragment.app.Fragment
import com.dorririx.common.baseui.BaseFragment2
import com.dorririx.dorririx_hls_live_api.hls.HlsPlayer
import com.dorririx.platform.rsdk.util.DorririxLiveFragArgs

/**
 * The live container as glance's live tab drives it (`DorririxLiveTabFragment`, its `prepareLiveFragment`,
 * back press and volume), over the live platform's [LiveFragmentManagerImpl]: [prepare] runs its app init (the live
 * settings, the word-list worker) and opens the tabs the args and settings name in the tab's container; the live
 * player is the activity's.
 */
class RsdkManager(
    private val containerId: Int,
    private val parentFragment: Fragment?,
    private val args: DorririxLiveFragArgs,
    private val hlsPlayer: HlsPlayer?,
) {
    private val liveFragmentManager = LiveFragmentManagerImpl(containerId, parentFragment, hlsPlayer, null, "live_tab")

    /** The page shown in the container, if any. */
    val currentFragment: BaseFragment2?
        get() = parentFragment?.takeIf { it.isAdded }?.childFragmentManager?.findFragmentById(containerId) as? BaseFragment2

    /** Shows the page the args ask for, unless the container already holds one (restored with the tab). */
    suspend fun prepare() {
        val parent = parentFragment ?: return
        if (!parent.isAdded || currentFragment != null) return
        liveFragmentManager.fetchAppInit()
        if (parent.isAdded) liveFragmentManager.initFromArgs(args)
    }

    /**
     * Hands the back press to the live container (web history, its pager); true when it did not take it,
     * so the host may go back itself.
     */
    fun canGoBack(): Boolean = liveFragmentManager.handleBackPress()

    fun setVolume(volume: Float) {
        liveFragmentManager.setVolume(volume)
    }

    /** Tells the page that the tab is shown or hidden. */
    fun setVisible(visible: Boolean) {
        currentFragment?.onVisibilityChanged(visible)
    }
}
