package com.dorririx.platform.live.page.presentation.viewlistener

import android.text.SpannableStringBuilder

/**
 * The request-to-join strip's states as its data binding drives them (`RequestJoinCustomCardDataBinding`): the request
 * button, a countdown while the host decides, timed out, refused. The strip (`RequestJoinCustomView`) draws each; a
 * countdown that runs out shows the timed-out state.
 */
interface RequestJoinView {
    fun setTimerText(timerText: String)

    /** Nothing calls it: the strip's countdown starts from an invite ([startCountDown]). */
    fun showRequestUIWithTimer(assetLink: String, spannableText: SpannableStringBuilder, timeoutMillis: Long) {}

    fun setWaitingUI(spannableText: SpannableStringBuilder) = onTimeOut(spannableText)

    fun setCancelledUI(spannableText: SpannableStringBuilder)

    fun setRequestUI(spannableText: SpannableStringBuilder)

    fun setRequestUIDisable(spannableText: SpannableStringBuilder)

    fun setTimeOutUI(spannableText: SpannableStringBuilder)

    fun startCountDown(requestId: String, builder: SpannableStringBuilder, lastTriggerTs: Long) {}

    fun onTimeOut(builder: SpannableStringBuilder) = setTimeOutUI(builder)
}
