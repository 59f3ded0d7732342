/*
 * Drives a viewer's request-to-join card for a live story by forwarding view calls to the delegate
 * RequestJoinView, turning invite state names into styled texts and sending invite, cancel, expire
 * and clear calls through ViewerInviteHandler on widgetCoroutineScope. registerRequestToJoin
 * builds and sends the invite. countDown starts a CountDown that writes the time left into the
 * view each second. When it finishes, CountDown shows the time-out text, expires the invite and,
 * through hideTimeOutAfterSec, clears it five seconds later. cancelRequestToJoin stops the timer
 * held in countDownTimer before cancelling, and every path that sends an invite call skips it when
 * liveStoryController is null.
 */
package com.dorririx.platform.live.page.presentation.liveviews.databinding

import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import com.dorririx.core.feature_registry.di.FeatureRegistriesComponentHolder
import com.dorririx.core.feature_registry.di.FeatureRegistriesComponent
import com.dorririx.core.feature_registry.registries.AppGatingFeatureRegistry
import com.dorririx.core.feature_registry.registries.LiveFeatureRegistry
import com.dorririx.core.util.AppSession
import com.dorririx.creation_api.abstractions.CreationConfigManager
import com.dorririx.lib_common.di.ResourceProviderComponent
import com.dorririx.lib_common.di.ResourceProviderComponentHolder
import com.dorririx.lib_common.resourceProvider.ResourceProvider
import com.dorririx.platform.R
import com.dorririx.platform.di.PlatformComponentHolder
import com.dorririx.platform.live.invites.InviteParams
import com.dorririx.platform.live.invites.InviteRequest
import com.dorririx.platform.live.invites.InviteSender
import com.dorririx.platform.live.invites.ViewerInviteHandler
import com.dorririx.platform.live.page.presentation.liveviews.abstraction.LiveStoryController
import com.dorririx.platform.live.page.presentation.liveviews.abstraction.LiveStoryView
import com.dorririx.platform.live.page.presentation.viewlistener.RequestJoinView
import com.dorririx.dorririx_rtm_live.datalayer.statemachine.InviteEvent
import com.dorririx.dorririx_rtm_live.datalayer.statemachine.InviteState
import com.dorririx.dorririx_rtm_live.domain.operations.ContinuationInviteCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.TimeUnit

/**
 * Binds the request-to-join card: builds its state texts, runs the countdown and sends invite calls.
 */
class RequestJoinCustomCardDataBinding(
    private val liveStoryView: LiveStoryView,
    val requestJoinView: RequestJoinView,
    private val liveFeatReg: LiveFeatureRegistry
) : LiveStoryView by liveStoryView, RequestJoinView {

    /**
     * Resolved from the component holder on first use; only buildStateText and buildStyledText
     * read it.
     */
    private val resourceProvider: ResourceProvider by lazy {
        (ResourceProviderComponentHolder.component() as ResourceProviderComponent).resourceProvider()
    }

    /**
     * Exposed as a Lazy object, so the platform component is looked up only when a caller reads
     * value.
     */
    val creationConfigManager: Lazy<CreationConfigManager> = lazy {
        PlatformComponentHolder.getComponent().creationConfigManager
    }

    val appGatingFeatReg: Lazy<AppGatingFeatureRegistry> = lazy {
        (FeatureRegistriesComponentHolder.getFeatureRegistries() as FeatureRegistriesComponent).appGatingFeatureRegistry()
    }

    /**
     * Set by countDown and stopped by cancelRequestToJoin; each countDown call replaces the
     * reference with a new timer.
     */
    internal var countDownTimer: CountDown? = null

    /**
     * Ticks once per second; id is the invite id that onFinish passes to the expire and clear
     * events.
     */
    internal class CountDown(
        millisInFuture: Long,
        private val binding: RequestJoinCustomCardDataBinding,
        private val id: String
    ) : CountDownTimer(millisInFuture, 1000) {

        override fun onTick(millisUntilFinished: Long) {

            // Integer division truncates, so 125400 ms gives time 125, minutes 2, then seconds 125
            // - 120 = 5, shown as "02:05 left"; the last 999 ms show "00:00 left".
            var time = millisUntilFinished / 1000
            val minutes = TimeUnit.SECONDS.toMinutes(time)
            time -= TimeUnit.MINUTES.toSeconds(minutes)
            val seconds = time
            val timeStr = String.format("%02d:%02d left", minutes, seconds)

            binding.requestJoinView.setTimerText(timeStr)
        }

        /**
         * Order matters: the time-out text is shown first, then the invite is expired off the main
         * thread, then the clear is scheduled.
         */
        override fun onFinish() {
            val inviteState: InviteState = InviteState.TimeOut
            val spannableBuilder = binding.buildStateText(inviteState.toString(), "")
            binding.requestJoinView.setTimeOutUI(spannableBuilder)

            // Nothing is sent if the scope is null, yet the time-out UI above is still shown.
            binding.widgetCoroutineScope?.launch(Dispatchers.Default) {
                if (binding.liveStoryController != null) {
                    ViewerInviteHandler.sendInviteEvent(id, InviteEvent.EXPIRE)
                }
            }
            // Passing the TimeOut name makes hideTimeOutAfterSec restore the normal request UI
            // rather than the disabled one.
            binding.hideTimeOutAfterSec(id, inviteState.toString())
        }

    }

    /** Counts down what is left of the host's time to answer the request [id], sent at [lastTriggerTs]. */
    fun countDown(id: String, lastTriggerTs: Long) {
        // Prefers the controller's timeout and falls back to the default; for example,
        // lastTriggerTs 10000, timeout 60000 and now 25000 leave 45000 ms.
        val timeout = (liveStoryController?.timeoutMillis?.value ?: LiveStoryController.REQUEST_TIMEOUT_MS).toLong()
        // maxOf clamps an already elapsed request to 0, so CountDownTimer finishes at once and the
        // time-out path runs without ticks.
        countDownTimer = CountDown(maxOf(0L, lastTriggerTs + timeout - System.currentTimeMillis()), this, id).also { it.start() }
    }

    fun cancelRequestToJoin() {
        // Cancelling the timer first keeps onFinish from expiring the invite and showing the
        // time-out UI after the user cancelled.
        countDownTimer?.cancel()
        widgetCoroutineScope?.launch(Dispatchers.Default) {
            if (liveStoryController != null) {
                // Without channel data no cancel request is made and the coroutine just ends.
                ViewerInviteHandler.agoraChannelData?.let { channelData ->
                    // Suspends until the RTM client reports the cancellation result
                    suspendCancellableCoroutine<Boolean> { continuation ->
                        ViewerInviteHandler.cancelInvite(channelData, ContinuationInviteCallback(continuation))
                    }
                }
            }
        }
    }

    /**
     * Matches state against InviteState names; any other value still sends the clear event but
     * leaves the view unchanged.
     */
    fun hideTimeOutAfterSec(id: String, state: String) {
        widgetCoroutineScope?.launch(Dispatchers.Main) {
            // Runs on Main, so the time-out or refused text stays visible for five seconds;
            // cancelling the scope during the delay drops the clear and the reset.
            delay(5000)
            // The clear event is sent off the main thread, and execution returns to Main before
            // the view calls below.
            withContext(Dispatchers.Default) {
                if (liveStoryController != null) {
                    ViewerInviteHandler.sendInviteEvent(id, InviteEvent.CLEAR)
                }
            }
            // An empty state falls to the else branch of buildStateText, yielding the plain
            // request text.
            val spannableBuilder = buildStateText("", "")
            when {
                state == InviteState.TimeOut.toString() -> {
                    requestJoinView.setRequestUI(spannableBuilder)
                }
                state == InviteState.Refused.toString() -> {
                    requestJoinView.setRequestUIDisable(spannableBuilder)
                }
            }
        }
    }

    /**
     * Only onDismiss goes to liveStoryView; every other RequestJoinView call below goes to
     * requestJoinView unchanged.
     */
    override fun onDismiss() {
        return liveStoryView.onDismiss()
    }

    override fun setTimerText(time: String) {
        return requestJoinView.setTimerText(time)
    }

    override fun showRequestUIWithTimer(assetLink: String, spannableText: SpannableStringBuilder, timeoutMillis: Long) {
        return requestJoinView.showRequestUIWithTimer(assetLink, spannableText, timeoutMillis)
    }

    override fun setWaitingUI(spannableText: SpannableStringBuilder) {
        return requestJoinView.setWaitingUI(spannableText)
    }

    override fun setCancelledUI(spannableText: SpannableStringBuilder) {
        return requestJoinView.setCancelledUI(spannableText)
    }

    override fun setRequestUI(spannableText: SpannableStringBuilder) {
        return requestJoinView.setRequestUI(spannableText)
    }

    override fun setRequestUIDisable(spannableText: SpannableStringBuilder) {
        return requestJoinView.setRequestUIDisable(spannableText)
    }

    override fun setTimeOutUI(spannableText: SpannableStringBuilder) {
        return requestJoinView.setTimeOutUI(spannableText)
    }

    /**
     * Active puts name into the waiting text without a prefix, TimeOut and Refused get the bold
     * your-request prefix, and any other value, including "", gives the default request text;
     * missing resource strings become "".
     */
    fun buildStateText(state: String, name: String): SpannableStringBuilder {
        return when {
            state == InviteState.Active.toString() -> {
                val waitingForApproval = resourceProvider.getString(R.string.request_join_waiting_text, name)
                buildStyledText(waitingForApproval?:"", false)
            }
            state == InviteState.TimeOut.toString() -> {
                val requestJoinTime = resourceProvider.getString(R.string.request_join_time_out_text)
                buildStyledText(requestJoinTime?:"", true)
            }
            state == InviteState.Refused.toString() -> {
                val requestJoinReject = resourceProvider.getString(R.string.request_join_rejected_text)
                buildStyledText(requestJoinReject?:"", true)
            }
            else -> {
                val requestJoinText = resourceProvider.getString(R.string.request_join_text)
                buildStyledText(requestJoinText?:"", false)
            }
        }
    }

    /**
     * The name parameter carries the whole message. With withRequest, prefix "A" and message "B"
     * give "A B" with only "B" bold; otherwise the message is returned unstyled.
     */
    private fun buildStyledText(name: String, withRequest: Boolean): SpannableStringBuilder {
        val yourStr = resourceProvider.getString(R.string.request_join_your_request_text) ?: ""
        val span = SpannableStringBuilder()

        if (withRequest)
            span.append(yourStr).append(" ").also {
                val start = it.length
                it.append(name)
                // SPAN_INCLUSIVE_EXCLUSIVE makes text inserted at the span start bold and text
                // appended at the end plain.
                it.setSpan(StyleSpan(android.graphics.Typeface.BOLD), start, it.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        else
            span.append(name)

        return span
    }

    /**
     * Requires the stream id, controller, liveStoryDet, inviteClient and channelId; if any is
     * null, no invite is sent and nothing is reported.
     */
    fun registerRequestToJoin() {
        val streamId = liveWidgetViewConfig?.storyDet?.streamId

        streamId?.let {streamId ->
            widgetCoroutineScope?.launch(Dispatchers.Default) {
                liveStoryController?.run {
                    val liveStoryDet = this.liveStoryDet ?: return@launch
                    val inviteClient = this.inviteClient ?: return@launch
                    val liveSpec = this.liveSpec
                    val channelId = liveSpec.channelId ?: return@launch
                    val hostId = liveSpec.hostId
                    val hostTokenId = liveSpec.hostTokenId

                    // The viewer is always the current session user, paired with the host ids from
                    // liveSpec.
                    val viewerId = AppSession.getInstance().userId
                    val inviteSender = InviteSender(hostId, hostTokenId, viewerId)

                    val inviteRequest = InviteRequest(
                        storyId = liveStoryDet.getId(),
                        channelId = channelId,
                        streamUID = streamId,
                        hostName = liveStoryDet.getHostName() ?: ""
                    )

                    val inviteParams = InviteParams(inviteSender, inviteRequest)
                    // The same controller timeout that countDown prefers is given to the invite,
                    // so both measure the same window.
                    ViewerInviteHandler.sendInvite(inviteParams, inviteClient, this.timeoutMillis.value.toLong())
                }
            }
        }
    }

}
