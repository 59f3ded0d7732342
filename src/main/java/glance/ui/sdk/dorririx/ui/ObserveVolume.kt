package glance.ui.sdk.dorririx.ui

import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun DorririxLiveTabFragment.observeVolume() {
    bubbleViewModel.volumeLevelLiveData.asFlow().collectLatest { volume ->
        // mute the live player when the volume is zero, unmute it otherwise
        volume ?: return@collectLatest
        // Any nonzero level counts as full volume, so 7 becomes 1f.
        val relativeVolume = if (volume == 0) 0f else 1f
        // Skipped while the manager is still null.
        liveTabViewModel.rsdkManager?.setVolume(relativeVolume)
    }
}
