/*
 * Routes app-install events from the feed to three collaborators: the navigator opens install or
 * fallback requests, the feed controller opens, launches or dismisses apps, and the view model
 * shows install prompts and records opened apps. handleEvent dispatches on the event type, and
 * screen-launch events go through handleScreenLaunchEvent, which branches on the controller's
 * current install result. Every tracking call goes through one lazily built tracker. A null
 * Context skips each step that needs one, but impression, click and complete tracking still run.
 */
package com.selrofen.feed.presentation.events

import android.content.Context
import android.os.Build
import glance.appinstall.feed.FeedController
import glance.appinstall.feed.analytics.AnalyticsTracker
import glance.appinstall.feed.analytics.ImpressionEvent
import glance.appinstall.feed.analytics.InteractionEvent
import glance.appinstall.feed.model.AppInstallEvent
import glance.appinstall.feed.model.AppInstallInfo
import glance.appinstall.feed.model.AppInstallRequest
import glance.appinstall.feed.model.AppInstallResult
import glance.internal.sdk.commons.Logger
import glance.ui.sdk.navigation.Navigator
import com.selrofen.feed.presentation.viewmodels.FeedViewModel

class OciEventListenerImpl(
    private val feedController: FeedController,
    private val feedViewModel: FeedViewModel,
    private val navigator: Navigator
) : OciEventListener {

    /**
     * Resolved on first use rather than at construction, so events that never track (such as
     * Install) never touch the feed's tracker.
     */
    private val analyticsTracker: AnalyticsTracker by lazy {
        AnalyticsTracker(feedViewModel.appInstallTracker())
    }

    /**
     * The returned value is whatever the chosen branch yields. When the install result is Missing,
     * the install prompt is shown with eventSource fixed to false.
     */
    private suspend fun handleScreenLaunchEvent(context: Context, ociInfo: AppInstallInfo) =
        when (feedController.getInstallResult()) {
            is AppInstallResult.Installed ->
                feedController.openInstalledApp(context) {
                    // The callback only runs if openInstalledApp invokes it. A null analyticsInfo
                    // skips tracking but still lets the app open.
                    ociInfo.analyticsInfo?.let { packageId ->
                        analyticsTracker.track(InteractionEvent.Launch(packageId))
                    }
                }
                    .also {
                        // These run after openInstalledApp returns, so the open is recorded and
                        // reported to the controller whether or not the tracking callback fired.
                        feedViewModel.markAppOpened(ociInfo)
                        feedController.onInstalledAppOpened(context, ociInfo)
                    }

            is AppInstallResult.Unavailable -> {
                // A Launch is tracked here even though no installed app opens.
                ociInfo.analyticsInfo?.let { packageId ->
                    analyticsTracker.track(InteractionEvent.Launch(packageId))
                }
                // Navigation happens only when the primary entry carries a fallback URL. Without
                // one, this branch shows nothing after tracking.
                ociInfo.primary.fallBackUrl?.let { fallback ->
                    navigator.navigate(
                        context,
                        AppInstallRequest.FallBack(fallback, ociInfo.analyticsInfo)
                    )
                }
            }

            is AppInstallResult.Missing ->
                feedViewModel.showInstallPrompt(
                    category = ociInfo,
                    eventSource = false,
                    isAboveAndroidLollipop = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                )
        }

    override suspend fun handleEvent(context: Context?, event: AppInstallEvent) {
        // Logs each event, including those this listener ignores, before dispatch.
        Logger.log("onOciEvent $event")
        when (event) {
            is AppInstallEvent.Install -> {
                context?.let {
                    val request = with(event) { AppInstallRequest.Primary(packageName, url, analyticsInfo) }
                    navigator.navigate(it, request)
                }
            }

            is AppInstallEvent.Analytics.ScreenLaunch -> {
                // With a null context the whole screen-launch path is dropped, including its
                // tracking.
                context?.let { handleScreenLaunchEvent(it, event.info) }
            }

            is AppInstallEvent.Show -> {
                context?.let {
                    feedViewModel.showInstallPrompt(
                        category = event.info,
                        eventSource = event.eventSource,
                        isAboveAndroidLollipop = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                    )
                }
            }

            is AppInstallEvent.Analytics.Impression -> {
                // Tracking comes before the context check, so an impression is recorded even when
                // dismissal cannot happen.
                event.info.analyticsInfo?.let { packageId ->
                    analyticsTracker.track(ImpressionEvent.Shown(packageId))
                }
                context?.let { feedController.dismiss(it) }
            }

            is AppInstallEvent.Analytics.Click -> {
                event.info.analyticsInfo?.let { packageId ->
                    analyticsTracker.track(InteractionEvent.Tap(packageId))
                }
                context?.let { feedController.dismiss(it) }
            }

            is AppInstallEvent.Analytics.Complete -> {
                event.info.analyticsInfo?.let { packageId ->
                    analyticsTracker.track(InteractionEvent.Complete(packageId))
                }
            }

            // Not handled by this listener
            is AppInstallEvent.Analytics.Unknown -> {}
            is AppInstallEvent.Analytics.Other -> {}
            is AppInstallEvent.Launch -> {
                context?.let {
                    // The controller builds the request passed to the callback. The callback
                    // tracks, then navigates using the same non-null context captured here.
                    feedController.launchApp(it, event.info) { request ->
                        event.info.analyticsInfo?.let { packageId ->
                            analyticsTracker.track(InteractionEvent.Launch(packageId))
                        }
                        navigator.navigate(it, request)
                    }
                }
            }
            is AppInstallEvent.ShowToast -> {}
        }
    }

    /**
     * With a null context this does nothing.
     */
    override fun release(context: Context?) {
        context?.let { feedController.dismiss(it) }
    }
}
