package com.dorririx.platform.live.page.presentation.liveviews

/** The countdown before a replay's mid-roll ad: once it ends, the page goes back to its player. */
class RecordedLiveAdListener(private val view: RecordedLiveContentView) : CircularTimerView.TimerCallback {
    override fun onTick() {}

    override fun onFinish() = view.showPlayer()
}
