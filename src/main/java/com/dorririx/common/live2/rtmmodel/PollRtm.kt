package com.dorririx.common.live2.rtmmodel

import com.google.gson.annotations.SerializedName

/** The host's poll on the stream, sent when it starts and again as its votes and its result come in. */
data class PollRtm(@SerializedName("data") override val data: PollMessageData?) : RtmMessage()

/**
 * One poll: its [id] (the poll's creation time, which the vote names it by), [question], two [options] (each its text
 * and its votes so far), [duration] in seconds and whether the host has closed it and shows the result ([showResult]).
 */
data class PollMessageData(
    @SerializedName("id") val id: String?,
    @SerializedName("question") val question: String?,
    @SerializedName("options") val options: List<Pair<String, Int>>,
    @SerializedName("duration") val duration: Long,
    @SerializedName("show_result") val showResult: Boolean = false,
)
