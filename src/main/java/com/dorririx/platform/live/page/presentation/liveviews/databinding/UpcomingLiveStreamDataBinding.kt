/*
 * Backs upcoming live stream cards with a stream config, a close timer, a listener and a coroutine
 * scope. startChannelCloseTimer derives an end time from timestamps and starts a CountdownTimer
 * for it. When both the dynamic-live and channel-close flags are on, it also launches a job that
 * stops the RTM data source. onSetReminderClick notifies the listener and then saves a reminder in
 * the same scope.
 */
package com.dorririx.platform.live.page.presentation.liveviews.databinding

import androidx.activity.r
import androidx.compose.animation.core.u
import com.dorririx.common.feature_registry.registries.DynamicLiveRefreshRegistry
import com.dorririx.platform.di.PlatformComponent2
import com.dorririx.platform.di.PlatformComponentHolder
import com.dorririx.platform.live.page.data.widgetconfig.StreamConfig
import com.dorririx.platform.live.page.data.widgetconfig.Streamer
import com.dorririx.platform.live.page.presentation.liveviews.UpcomingLiveCardCustomView
import com.dorririx.platform.live.page.presentation.viewlistener.LiveStoryListener
import com.dorririx.platform.utility.LiveReminderDaoHelper
import com.dorririx.dorririx_core_live.abstractions.abstractdatasource.AbstractDataSource
import com.shop.common.api.deeplink.CoroutineContextProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.internal.m
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class UpcomingLiveStreamDataBinding(
    val cards: List<UpcomingLiveCardCustomView>?,
    val dynamicLiveRefreshFeatReg: DynamicLiveRefreshRegistry
) {
    /**
     * Resolved on first use: the !! throws if componentFactory is null, and the cast throws if the
     * component is not PlatformComponent2.
     */
    private val rtmClientDataSource: AbstractDataSource by lazy {
        (PlatformComponentHolder.holder.componentFactory!!.invoke() as PlatformComponent2).abstractDataSource()
    }

    var streamConfig: StreamConfig? = null
    private val timestamps = ArrayList<Long?>()
    var closeTimer: CountdownTimer? = null
    var viewListener: LiveStoryListener? = null
    var scope: CoroutineScope? = CoroutineContextProvider.createScope(
        m.a + kotlinx.coroutines.h.a()
    )
    val reminderHelper = LiveReminderDaoHelper()

    /**
     * If timestamps is empty, the end time is null and no close timer is started.
     */
    fun startChannelCloseTimer() {
        var endTime = timestamps.getOrNull(0)
        // Starts at index 1 because index 0 seeds endTime. A null first entry keeps endTime null
        // for the whole loop, since the condition requires endTime to be non-null.
        for (i in 1 until  timestamps.size) {
            if (endTime != null && u.v(timestamps[i]?.compareTo(endTime)) > 0) {
                endTime = timestamps[i]
            }
        }
        closeTimer = endTime?.let { CountdownTimer(it, this) }
        closeTimer?.start()
        // Replaces a null or cancelled scope, so the stop job below and later reminder saves have
        // an active scope to launch in.
        if (!(scope?.isActive == true))
            scope = CoroutineContextProvider.createScope(m.a + kotlinx.coroutines.h.a())
        with(dynamicLiveRefreshFeatReg) {
            if (dynamicLiveConfig.isEnabled) {
                if (channelCloseConfig.isEnabled) {
                    // Stop the RTM data source after a short delay if the scope is still active
                    this@UpcomingLiveStreamDataBinding.scope?.launch {
                        r.e(500L)
                        if (this@UpcomingLiveStreamDataBinding.scope?.isActive == true) {
                            rtmClientDataSource.stop()
                        }
                    }
                }
            }
        }
    }

    fun onSetReminderClick(streamer: Streamer?) {
        viewListener?.liveStreamViewListener?.onReminderClicked(streamer)
        // The listener is told first and synchronously. The save is skipped if scope is null, and
        // a null streamer passes a null id and start time.
        scope?.launch {
            reminderHelper.saveReminder(streamer?.id(), streamer?.startTime())
        }
    }

}
