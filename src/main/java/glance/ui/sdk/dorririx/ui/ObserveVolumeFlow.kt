package glance.ui.sdk.dorririx.ui

import kotlinx.coroutines.flow.collectLatest

internal suspend fun DorririxLiveTabFragment.observeVolumeFlow() {
    // Returns at once if there is no manager or no flow.
    liveTabViewModel.rsdkManager?.volumeFlow()?.collectLatest {
        // forward the live player's volume changes to the bubble view model
        it ?: return@collectLatest
        bubbleViewModel.playerVolume.postValue(it)
    }
}
