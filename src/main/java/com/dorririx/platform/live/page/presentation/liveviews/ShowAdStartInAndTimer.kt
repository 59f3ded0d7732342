/*
 * Starts the ad countdown by binding the timer to the widget listener, showing the start-in
 * container, icon and timer, and then starting AdTriggerCountView. After that it starts the banner
 * ad only when the ad state is true, and it skips this step when dataBinding is null.
 */
package com.dorririx.platform.live.page.presentation.liveviews

import com.dorririx.common.extentions.show

internal suspend fun RecordedLiveContentView.showAdStartInAndTimer() {
    with(binding) {
        adTriggerTimer.setProgressTimer(widgetListener)
        adStartInContainerFl.show()
        adStartInIcon.show()
        adTriggerTimer.show()
        AdTriggerCountView.start(adTriggerTimer, widgetCoroutineScope)
    }
    dataBinding?.let {
        val bannerAdState = it.bannerAdViewModel.value.adState()?.value
        // A null value, from either a missing state holder or a missing value, counts as not
        // ready, so startAd is skipped.
        val canShow = bannerAdState != null && bannerAdState == true
        if (canShow) {
            it.bannerAdViewModel.value.startAd()
        }
    }
}
