package glance.ui.sdk.feed.presentation.abstraction

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import glance.ui.sdk.feed.sticky.ads.StickyAdsHeaderState
import glance.ui.sdk.feed.sticky.ads.StickyAdsState

/**
 * The feed's sticky (overlay) ad: whether one shows ([state]), its header's state, and whether its refresh is paused.
 * One per glance container (GlanceContainerFragmentModule).
 */
class StickyAdsViewModel {
    private val enabled = MutableLiveData(false)
    private val header = MutableLiveData<StickyAdsState?>(null)
    private val adPaused = MutableLiveData(false)

    /** True once a sticky ad is shown. */
    val state: LiveData<Boolean> get() = enabled
    val headerState: LiveData<StickyAdsState?> get() = header
    val isAdPaused: LiveData<Boolean> get() = adPaused

    fun update(newState: StickyAdsState) {
        header.value = newState
    }

    /** A sticky ad shows: the header opens expanded. */
    suspend fun showStickyNativeAds() {
        enabled.value = true
        header.value = StickyAdsState(StickyAdsHeaderState.EXPANDED, true)
    }
}
