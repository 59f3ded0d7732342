/*
 * Shows a strip on a live stream that lets a viewer ask to join, then follows that request through
 * its states. The constructor inflates the layout and binds the children by hand. After that,
 * updateRequestUi checks the feature gates and paints one of the request, countdown, time-out or
 * refused modes from a StreamInvite, and showInvite turns its answer into visibility and the
 * requestStripShown flow. Request actions, timers and gate sources come from the lazily built
 * RequestJoinCustomCardDataBinding, which calls back into this view through the RequestJoinView
 * methods. Invites are matched against the stream id that activityBoardState stores, and the
 * reconnect job keeps following invite changes on the main thread until cancelReconnectJob.
 */
package com.dorririx.platform.live.page.presentation.liveviews

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.dorririx.core.ColorRes
import com.dorririx.core.analytics.loggers.LiveDebugEventsLogger
import com.dorririx.core.feature_registry.di.FeatureRegistriesComponent
import com.dorririx.core.feature_registry.di.FeatureRegistriesComponentHolder
import com.dorririx.core.feature_registry.registries.LiveFeatureRegistry
import com.dorririx.core.kotlinExtensions.hide
import com.dorririx.core.kotlinExtensions.show
import com.dorririx.common.live.invite.StreamInvite
import com.dorririx.common.utils.dp
import com.dorririx.lib_common.di.ResourceProviderComponent
import com.dorririx.lib_common.di.ResourceProviderComponentHolder
import com.dorririx.lib_common.resourceProvider.ResourceProvider
import com.dorririx.platform.AppResources2
import com.dorririx.platform.IdRes
import com.dorririx.platform.ResourceStrings
import com.dorririx.platform.databinding.RequestJoinStripBinding
import com.dorririx.platform.di.PlatformComponentHolder
import com.dorririx.platform.live.page.data.widgetconfig.LiveStoryDet
import com.dorririx.platform.live.page.presentation.liveviews.abstraction.LiveStreamBaseView
import com.dorririx.platform.live.page.presentation.liveviews.databinding.RequestJoinCustomCardDataBinding
import com.dorririx.platform.live.page.presentation.viewlistener.RequestJoinView
import com.dorririx.dorririx_rtm_live.datalayer.statemachine.InviteState
import com.dorririx.lib_vibe_common_api.data.RequestToJoinData
import com.dorririx.platform.live.invites.ViewerInviteHandler
import com.dorririx.platform.live.page.data.widgetconfig.LiveWidgetViewConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class RequestJoinCustomView : LiveStreamBaseView, RequestJoinView {

    /**
     * Part of RequestJoinView: makes the timer visible and writes the given text in black, without
     * changing the rest of the strip.
     */
    override fun setTimerText(timerText: String) {
        requestJoinStripBinding.requestTimer.apply {
            show()
            setTextColor(Color.BLACK)
            text = timerText
        }
    }

    /**
     * Resolved from the component holder on first use, which happens in the constructor when the
     * join button is coloured.
     */
    val resourceProvider: ResourceProvider by lazy {
        (ResourceProviderComponentHolder.component() as ResourceProviderComponent)
            .resourceProvider()
    }

    val requestJoinStripBinding: RequestJoinStripBinding

    /**
     * Lazy lookup of the live feature registry; it supplies the first gate in updateRequestUi and
     * is also handed to the card binding.
     */
    val liveFeatReg: LiveFeatureRegistry by lazy {
        (FeatureRegistriesComponentHolder.instance.getFeatureRegistries() as FeatureRegistriesComponent)
            .liveFeatureRegistry()
    }

    /**
     * Invoked only from the cancel icon's click, after the view is hidden, the flow is set false
     * and the reconnect job is stopped.
     */
    var onViewHideListener: (() -> Unit)? = null

    constructor(context: Context) : this(context, null)

    /**
     * Inflates with this view as parent, so the strip's children are attached here before the
     * lookups below search for them.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(AppResources2.request_join_strip, this)
        // Binds the strip's child views, failing on the first one that is missing
        var viewId = IdRes.btn_request_join
        requestJoinStripBinding = run {
            val btnRequestJoin = ViewBindings.findChildViewById<TextView>(this, viewId)
            if (btnRequestJoin != null) {
                viewId = IdRes.ic_request_cancel
                val icRequestCancel = ViewBindings.findChildViewById<ImageView>(this, viewId)
                if (icRequestCancel != null) {
                    viewId = IdRes.ic_request_join
                    val icRequestJoin = ViewBindings.findChildViewById<ImageView>(this, viewId)
                    if (icRequestJoin != null) {
                        viewId = IdRes.request_join_msg
                        val requestJoinMsg = ViewBindings.findChildViewById<TextView>(this, viewId)
                        if (requestJoinMsg != null) {
                            viewId = IdRes.request_timer
                            val requestTimer = ViewBindings.findChildViewById<TextView>(this, viewId)
                            if (requestTimer != null) {
                                return@run RequestJoinStripBinding(
                                    this,
                                    btnRequestJoin,
                                    icRequestCancel,
                                    icRequestJoin,
                                    requestJoinMsg,
                                    requestTimer
                                )
                            }
                        }
                    }
                }
            }
            // viewId always holds the last id looked up, so the error names the first missing
            // child; for example, if request_join_msg is absent, three lookups succeed and the
            // message names request_join_msg.
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(viewId))
        }
        // Gives the join button a rounded strawberry background from the start; setRequestUI
        // builds the same shape again and setRequestUIDisable swaps it for grey.
        val shape = GradientDrawable()
        shape.cornerRadius = 4f.dp
        shape.setColor(resourceProvider.getColor(ColorRes.strawberry))
        requestJoinStripBinding.btnRequestJoin.background = shape
    }

    private val debugEventsLogger: LiveDebugEventsLogger by lazy {
        PlatformComponentHolder.getComponent().liveDebugEventsLogger()
    }

    /**
     * Built on first use with this view passed for two parameters plus the live feature registry;
     * inside updateRequestUi, names such as buildStateText and hideTimeOutAfterSec resolve against
     * it or against this view.
     */
    val dataCustomCardBinding by lazy {
        RequestJoinCustomCardDataBinding(
            this,
            this,
            liveFeatReg
        )
    }

    /**
     * Part of RequestJoinView: a time-out reported from elsewhere is painted the same way as a
     * TimeOut invite.
     */
    override fun onTimeOut(builder: SpannableStringBuilder) {
        setTimeOutUI(builder)
    }


    // Returns whether the request-to-join strip is shown for the given invite
    fun updateRequestUi(requestJoin: StreamInvite?, liveStoryDet: LiveStoryDet?): Boolean {
        dataCustomCardBinding.run {
            // A Joining invite hides the strip before any gate is read, so showInvite sets it
            // GONE.
            if (requestJoin?.state == InviteState.Joining.toString()) {
                return false
            }
            // All four gates must pass: the live feature flag, a live-stream story in the config,
            // streams V2 in the creation config, and the app gating request-join feature, which is
            // read only when the first three hold.
            var shouldShowRequestJoin = liveFeatReg.requestOnJoinStreamEntityFeature.isEnabled() && liveWidgetViewConfig?.storyDet?.isLiveStream() == true
            shouldShowRequestJoin = shouldShowRequestJoin && creationConfigManager.value.userCreationConfig?.streamsV2Enabled == true
            if (shouldShowRequestJoin) {
                shouldShowRequestJoin = appGatingFeatReg.value.getRequestJoinFeature().isEnabled()
            }
            if (!shouldShowRequestJoin) {
                return false
            }

            requestJoinStripBinding.run {
                // Listeners are set again on every update, so each click uses the invite from the
                // latest call.
                btnRequestJoin.setOnClickListener {
                    liveStoryViewListener?.getStoryViewCallbacks()?.getAttendeesRequestListener()?.logJoinRequested(
                        requestJoin?.streamId,
                        requestJoin?.userMeta?.userId
                    )

                    debugEventsLogger.logInviteUpdated(requestJoin)

                    // Registers the request and then starts following invites, so the host's
                    // answer repaints the strip.
                    dataCustomCardBinding.registerRequestToJoin()
                    // The strip follows the request: the host's answer or its time running out moves it on.
                    registerReconnectionEvent()
                }
                // Only an Active request is cancelled and logged; for any other state the tap just
                // hides the strip. The steps run in order so the listener runs after the strip is
                // hidden and the job is stopped.
                icRequestCancel.setOnClickListener {
                    when (requestJoin?.state) {
                        InviteState.Active.toString() -> {
                            dataCustomCardBinding.cancelRequestToJoin()
                            debugEventsLogger.logInviteHidden(requestJoin)
                        }
                    }
                    this@RequestJoinCustomView.hide()
                    this@RequestJoinCustomView.requestStripShown.value = false
                    cancelReconnectJob()
                    onViewHideListener?.invoke()
                }
                // Puts the empty-state text in first; the branches below overwrite it for each
                // state.
                requestJoinMsg.text = buildStateText("", "")
            }
            // Shows the request button with the empty-state text; used when there is no invite or
            // when a refusal belongs to another stream.
            val resetUi = {
                val requestJoiningText = buildStateText(
                    "",
                    ""
                )
                requestJoinView.setRequestUI(requestJoiningText)
            }
            if (requestJoin == null) {
                resetUi()
            } else {
                // Text comes from the invite's state and requester name, with an empty name when
                // userMeta or its name is null.
                val requestJoiningText = buildStateText(
                    requestJoin.state,
                    requestJoin.userMeta?.name ?: ""
                )
                // States are compared as strings. For example, a Cancelled invite falls to the
                // else branch, so the enabled request button is shown again.
                when (requestJoin.state) {
                    InviteState.Active.toString() -> {
                        // The countdown takes the invite's stateTimestamp as its start, so a
                        // re-emitted Active invite carries on from the same moment.
                        requestJoinView.startCountDown(
                            requestJoin.id,
                            requestJoiningText,
                            requestJoin.stateTimestamp
                        )
                    }
                    InviteState.TimeOut.toString() -> {
                        requestJoinView.setTimeOutUI(requestJoiningText)
                        // Paints the time-out, then hands the invite id and state to
                        // hideTimeOutAfterSec.
                        hideTimeOutAfterSec(
                            requestJoin.id,
                            InviteState.TimeOut.toString()
                        )
                    }
                    InviteState.Refused.toString() -> {
                        // A refusal is shown only for the stream in liveStoryDet; a refusal from
                        // another stream falls back to the request button.
                        if (requestJoin.streamId == liveStoryDet?.streamId) {
                            requestJoinView.setCancelledUI(requestJoiningText)
                            hideTimeOutAfterSec(
                                requestJoin.id,
                                InviteState.Refused.toString()
                            )
                        } else {
                            resetUi()
                        }
                    }
                    else -> {
                        requestJoinView.setRequestUI(requestJoiningText)
                    }
                }
            }
            // True means the strip should show, including the reset case with no invite.
            return true
        }
    }


    override fun startCountDown(
        requestId: String,
        builder: SpannableStringBuilder,
        lastTriggerTs: Long
    ) {
        // Countdown mode: white strip, button and join icon hidden, timer shown, message in black.
        requestJoinStripBinding.run {
            root.setBackgroundColor(Color.WHITE)
            btnRequestJoin.hide()
            icRequestJoin.hide()
            requestTimer.show()
            requestJoinMsg.apply {
                text = builder
                setTextColor(resourceProvider.getColor(ColorRes.black))
            }
        }
        // Cancels any running timer first, so a repeated Active update never leaves two countdowns
        // writing to the timer.
        dataCustomCardBinding.countDownTimer?.cancel()
        dataCustomCardBinding.countDown(requestId, lastTriggerTs)
    }

    /**
     * Refused mode: strawberry strip, no button, icon or timer, message in white.
     */
    override fun setCancelledUI(requestJoiningText: SpannableStringBuilder) {
        requestJoinStripBinding.run {
            root.setBackgroundColor(resourceProvider.getColor(ColorRes.strawberry))
            btnRequestJoin.hide()
            icRequestJoin.hide()
            requestTimer.hide()
            requestJoinMsg.text = requestJoiningText
            requestJoinMsg.setTextColor(Color.WHITE)
        }
    }

    override fun setRequestUI(requestJoiningText: SpannableStringBuilder) {
        requestJoinStripBinding.run {
            root.setBackgroundColor(Color.WHITE)
            btnRequestJoin.run {
                val shape = GradientDrawable()
                shape.cornerRadius = 4f.dp
                shape.setColor(resourceProvider.getColor(ColorRes.strawberry))
                this.background = shape
                show()
                isEnabled = true
            }

            icRequestJoin.show()
            // Stops any running countdown so it cannot write into the timer that is hidden next.
            dataCustomCardBinding.countDownTimer?.cancel()
            requestTimer.hide()
            requestJoinMsg.text = requestJoiningText
            requestJoinMsg.setTextColor(Color.BLACK)
        }
    }

    override fun setRequestUIDisable(requestJoiningText: SpannableStringBuilder) {
        // Must run first, because setRequestUI re-enables the button and redraws it in strawberry;
        // the grey shape and disabled state are then applied over it.
        setRequestUI(requestJoiningText)
        requestJoinStripBinding.run {
            requestTimer.hide()
            btnRequestJoin.run {
                val shape = GradientDrawable()
                shape.cornerRadius = 4f.dp
                shape.setColor(resourceProvider.getColor(ColorRes.grey_buttons2))
                this.background = shape
                isEnabled = false
            }
        }
    }

    override fun setTimeOutUI(requestJoiningText: SpannableStringBuilder) {
        requestJoinStripBinding.run {
            // Time-out mode: strawberry strip, and the timer stays visible but shows the time-out
            // string in white instead of a count.
            root.setBackgroundColor(resourceProvider.getColor(ColorRes.strawberry))
            btnRequestJoin.hide()
            icRequestJoin.hide()
            requestTimer.show()
            requestTimer.apply {
                setTextColor(Color.WHITE)
                text = resourceProvider.getString(ResourceStrings.time_out_text)
            }
            requestJoinMsg.text = requestJoiningText
            requestJoinMsg.setTextColor(Color.WHITE)
        }
    }


    /** Whether the strip shows (the vibe's card follows it). */
    val requestStripShown = MutableStateFlow(false)

    /**
     * The one invite collector; registerReconnectionEvent replaces it and cancelReconnectJob
     * clears it.
     */
    private var reconnectJob: Job? = null

    /** The vibe's stream: the strip asks to join it, on its creator's channel. */
    fun activityBoardState(data: RequestToJoinData) {
        // Replaces the whole widget config; the creator id becomes the channel id, and its
        // streamId is what isOnStream matches.
        liveWidgetViewConfig = LiveWidgetViewConfig().apply {
            storyDet = LiveStoryDet(streamId = data.streamId, channelId = data.creatorId, hostName = data.creatorName)
        }
    }

    /** Shows the viewer's latest request on the stream (none: the request button). */
    fun listenToActivityEventBus() = showInvite(ViewerInviteHandler.invites.getInvitesInStates(0, REQUEST_STATES).lastOrNull(::isOnStream))

    /** Follows the viewer's requests on the stream again (an answer moves the strip on) until [cancelReconnectJob]. */
    fun registerReconnectionEvent() {
        // Cancels the earlier collector, so repeated join taps do not stack observers.
        reconnectJob?.cancel()
        // A new main-thread scope is made each time and the job is its only handle, so collection
        // runs until this job is cancelled.
        reconnectJob = CoroutineScope(Dispatchers.Main).launch {
            // On each emission, the last invite for this stream wins; if none matches, null is
            // passed and the request button shows.
            ViewerInviteHandler.invites.observeInvitesByStates(REQUEST_STATES).collect { invites -> showInvite(invites.lastOrNull(::isOnStream)) }
        }
    }

    fun cancelReconnectJob() {
        // Calling this again after the job is cleared does nothing more.
        reconnectJob?.cancel()
        reconnectJob = null
    }

    /**
     * With no config set, this matches only invites whose streamId is null.
     */
    private fun isOnStream(invite: StreamInvite) = invite.streamId == liveWidgetViewConfig?.storyDet?.streamId

    /** The stream's invite [invite] (none: the request button): the strip shows where its gates let it. */
    fun showInvite(invite: StreamInvite?) {
        // Gates and paints through updateRequestUi, then mirrors the result in both visibility and
        // the flow.
        val shown = updateRequestUi(invite, liveWidgetViewConfig?.storyDet)
        visibility = if (shown) VISIBLE else GONE
        requestStripShown.value = shown
    }

    /**
     * Holds the five request states as strings, because invite states are compared as strings.
     */
    private companion object {
        /** A viewer's request's states. */
        val REQUEST_STATES = listOf(InviteState.Active, InviteState.TimeOut, InviteState.Refused, InviteState.Joining, InviteState.Cancelled)
            .map { it.toString() }
    }
}
