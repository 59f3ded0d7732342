package com.dorririx.platform.live.page.presentation.liveviews

/** What the trailer preview's views ask of its screen (the preview fragment), through [TrailerPreviewUiHandler]. */
interface TrailerPreviewActions {
    /** The pop-up's close: the pop-ups go. */
    fun onCloseClicked()

    /** The preview's close: the preview leaves the live page. */
    fun closeFragment()

    fun onProfileClicked()

    fun onFollowClicked()

    /** The live-now label: the stream is live, open it. */
    fun onLiveNowClicked()

    fun onRemindMeClicked()

    /** The pop-up's set-reminder option. */
    fun onSetReminderClicked()

    /** The stream goes live within the hour: count down to it. */
    fun setupTimer()
}
