package com.dorririx.platform.live.page.presentation.liveviews.abstraction

import com.dorririx.common.live2.rtmmodel.PollMessageData
import com.dorririx.platform.live.page.data.widgetconfig.LiveWidgetViewConfig

/** The stream's poll widget as its data binding drives it. */
interface LiveWidget {
    val widgetViewConfig: LiveWidgetViewConfig?

    /** Whether the widget's stream is in sight, so that a poll may come up. */
    fun isLiveStreamVisible(): Boolean

    /** Shows a new poll. */
    fun bindPollData(pollData: PollMessageData?)

    /** The poll's votes or result changed. */
    fun updatePollResult()

    fun isPollShowing(): Boolean

    /** Takes the poll off. */
    fun resetPoll()
}
