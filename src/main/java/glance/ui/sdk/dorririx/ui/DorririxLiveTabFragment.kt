package glance.ui.sdk.dorririx.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.dorririx.common.live.hls.LiveHlsConfig
import com.dorririx.platform.rsdk.manager.RsdkManager
import com.dorririx.platform.rsdk.util.DorririxLiveFragArgs
import com.selrofen.internet.R
import glance.ui.sdk.bubbles.viewmodels.BubbleViewModel
import glance.ui.sdk.dorririx.DorririxLiveTabViewModel
import kotlinx.coroutines.launch

/**
 * Glance's live tab, written from its pieces in this package and its host [DorririxLiveActivity]: the live
 * container ([RsdkManager], kept in [DorririxLiveTabViewModel]) opens the page the live settings name in the
 * tab's frame (the web tab's live web page, or the explore page); a back press goes to the live page first
 * ([BackPressedCallback]); the highlights' volume mutes or unmutes the live player ([observeVolume]).
 */
class DorririxLiveTabFragment : Fragment(R.layout.fragment_dorririx_live_tab) {

    /** The highlights' view-model factory, handed in by the host (its bubble component). */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    val liveTabViewModel: DorririxLiveTabViewModel by viewModels()
    val bubbleViewModel: BubbleViewModel by activityViewModels { viewModelFactory }
    private val liveHlsConfig: LiveHlsConfig by activityViewModels()

    val backPressedCallbackDelegate: Lazy<BackPressedCallback> = lazy { BackPressedCallback(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A view made again (the tab restored) finds its page in the container: prepare keeps it.
        val manager = RsdkManager(R.id.live_tab_container, this, DorririxLiveFragArgs(null, null), liveHlsConfig.getPlayerController())
        liveTabViewModel.rsdkManager = manager
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallbackDelegate.value)
        viewLifecycleOwner.lifecycleScope.launch { prepareLiveFragment(manager) }
        // A tab restored with its activity is made before the host hands it the factory (once the SDK is up).
        if (this::viewModelFactory.isInitialized) {
            viewLifecycleOwner.lifecycleScope.launch { observeVolume() }
        }
    }

    /** The tab went out of sight (its host paused). */
    fun onTabInvisible() {
        liveTabViewModel.rsdkManager?.setVisible(false)
    }

    /** The tab is in sight again: the page is told once the host's resume has run. */
    fun setFragmentVisibleAsync() {
        view?.post { liveTabViewModel.rsdkManager?.setVisible(true) }
    }
}
