package com.dorririx.platform.live.page.presentation.liveviews.databinding

import com.dorririx.common.live2.rtmmodel.PollMessageData
import com.dorririx.common.live2.rtmmodel.PollRtm
import com.dorririx.platform.live.page.domain.PollViewerLogger
import com.dorririx.platform.live.page.presentation.liveviews.abstraction.LiveWidget
import kotlin.math.roundToInt

/**
 * The stream's poll as its [widget] shows it: the poll in hand ([pollMessageData]), whether the viewer answered it, its
 * votes as shares of the whole, and its events for [logger]. A poll message for a new poll brings it up while the
 * stream is in sight; one for the poll in hand updates its votes or shows its result.
 */
class PollDataBinding(private val widget: LiveWidget, private val logger: PollViewerLogger) {
    var pollMessageData: PollMessageData? = null
        private set
    var isAnswered = false

    val pollId: String? get() = pollMessageData?.id

    fun handlePollRtm(pollRtm: PollRtm?) {
        val poll = pollRtm?.data ?: return
        if (poll.id != null && poll.id == pollId) {
            pollMessageData = poll
            widget.updatePollResult()
        } else if (widget.isLiveStreamVisible()) {
            widget.resetPoll()
            pollMessageData = poll
            widget.bindPollData(poll)
        }
    }

    /** Each option's votes as a share of all votes (0 and 0 before any). */
    fun getResultFractions(): Pair<Float, Float> {
        val options = pollMessageData?.options.orEmpty()
        val first = options.getOrNull(0)?.second ?: 0
        val second = options.getOrNull(1)?.second ?: 0
        val total = first + second
        if (total == 0) return 0f to 0f
        return first.toFloat() / total to second.toFloat() / total
    }

    /** The shares as whole percentages that add up to 100 once there are votes. */
    fun getRoundedPercentages(first: Float, second: Float): Pair<Int, Int> {
        if (first + second == 0f) return 0 to 0
        val firstPercent = (first * 100).roundToInt()
        return firstPercent to 100 - firstPercent
    }

    fun reset() {
        pollMessageData = null
        isAnswered = false
    }

    fun logPollRendered() = logger.logRendered(pollId)

    fun logPollAnswered(option: Int) = logger.logAnswered(pollId, option)

    fun logPollIconClicked() = logger.logIconClicked(pollId)

    fun logPollClosed(reason: String) = logger.logClosed(pollId, reason)

    fun logPollEnded(first: Float, second: Float) = logger.logEnded(pollId, first, second)
}
