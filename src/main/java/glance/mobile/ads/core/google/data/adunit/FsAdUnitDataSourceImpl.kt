/*
 * Runs ad loading for one placement and one configured ad source. `init` configures the retry
 * controller and the loader, then collects two streams at once: retry load states and loader
 * trigger requests. Both streams start `loadAd` from the base class. The load callbacks
 * (`onLoaded`, `onLoadFailed`, `onTimeout`, `onAdShown`) publish their outcome to `resultsFlow`
 * and `triggerFlow`. Every shown content is kept until `destroy` releases it.
 */
package glance.mobile.ads.core.google.data.adunit

import android.content.Context
import glance.internal.sdk.commons.analytics.AnalyticsProvider
import glance.mobile.ads.analytics.AdAnalyticsTracker
import glance.mobile.ads.analytics.AdEventAnalytics
import glance.mobile.ads.core.AdContent
import glance.mobile.ads.core.AdRetryController
import glance.mobile.ads.core.AdUnitEventSink
import glance.mobile.ads.core.AdUnitLoader
import glance.mobile.ads.core.data.AdUnitDataSource
import glance.mobile.ads.core.google.GoogleAdUnitFactory
import glance.mobile.ads.core.logger.AdLogger
import glance.mobile.ads.core.models.AdEvent2
import glance.mobile.ads.core.models.AdLoadError
import glance.mobile.ads.core.models.AdLoadException
import glance.mobile.ads.core.models.AdSourceEntry
import glance.mobile.ads.core.models.AdTrigger
import glance.mobile.ads.core.models.AdUnitConfig
import glance.mobile.ads.core.models.LoadState
import glance.mobile.ads.model.AdPlacement
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Constructor parameters without `val` only go to the base class, while the `val` properties are
 * also used by the overrides here.
 */
internal class FsAdUnitDataSourceImpl(
    context: Context,
    eventSink: AdUnitEventSink,
    adEventAnalytics: AdEventAnalytics,
    adAnalyticsTracker: AdAnalyticsTracker,
    googleAdUnitFactory: GoogleAdUnitFactory,
    analyticsProvider: AnalyticsProvider,
    val placement: AdPlacement,
    val adUnitLoader: AdUnitLoader,
    val retryController: AdRetryController,
    val logger: AdLogger,
    val adUnitConfig: AdUnitConfig
) : BaseAdUnitDataSource(
    context,
    logger,
    adEventAnalytics,
    adAnalyticsTracker,
    googleAdUnitFactory,
    eventSink,
    analyticsProvider
), AdUnitDataSource {
    /**
     * Every content passed to `onAdShown` stays here until `destroy` calls `destroy` on it and
     * empties the list.
     */
    private val destroyables: MutableList<AdContent> by lazy { mutableListOf() }
    /**
     * Starts as `Idle` and holds only the latest event, so each callback's write replaces the one
     * before it.
     */
    private val resultsFlow: MutableStateFlow<AdEvent2> by lazy { MutableStateFlow(AdEvent2.Idle) }
    /**
     * Holds the most recently shown content, or null after `resetTrigger`, a failed load or a
     * timeout.
     */
    private val triggerFlow: MutableStateFlow<AdContent?> by lazy { MutableStateFlow(null) }

    /**
     * `coroutineScope` waits for both child collectors, so `init` does not return while they keep
     * collecting. Both `configure` calls run before either collector starts.
     */
    override suspend fun init() {
        logger.logInit(placement, adUnitConfig.source)
        retryController.configure(placement, adUnitConfig.retryConfig)
        adUnitLoader.configure(adUnitConfig.loaderConfig)
        coroutineScope {
            launch {
                retryController.loadStates().collect { state ->
                    logger.logLoadState(
                        placement,
                        adUnitConfig.source,
                        state
                    )
                    // `Idle` does nothing. `Loading` starts a load that may retry. `Retry` asks
                    // the controller to retry.
                    when (state) {
                        LoadState.Idle -> {}
                        is LoadState.Loading -> {
                            // `loadUri` runs before `job` is replaced by the new load coroutine,
                            // and the same order is used for trigger requests.
                            loadUri()
                            job = launch {
                                loadAd(
                                    AdTrigger.Load,
                                    state.request,
                                    placement,
                                    adUnitConfig,
                                    true
                                )
                            }
                        }

                        LoadState.Retry -> {
                            // The retry runs in its own coroutine so this collector can go on
                            // receiving load states.
                            launch {
                                retryController.retry()
                            }
                        }
                    }
                }
            }
            launch {
                // Null requests are skipped. Each request is consumed on the loader before its
                // load starts, and its `retry` flag decides whether a failure may be retried.
                adUnitLoader.triggerRequests()
                    .filterNotNull()
                    .collect { request ->
                        adUnitLoader.consumeRequest()
                        loadUri()
                        job = launch {
                            loadAd(
                                trigger = request.trigger,
                                loadRequest = request.request,
                                placement = placement,
                                adUnitConfig = adUnitConfig,
                                allowRetry = request.retry
                            )
                        }

                    }
            }
        }
    }

    override fun resetTrigger() {
        triggerFlow.value = null
    }

    override fun destroy() {
        // Calls `loadUri` before releasing the shown contents.
        loadUri()
        destroyables.forEach {
            it.destroy()
        }
        destroyables.clear()
    }

    private var triggerSent = false
    /**
     * Once any trigger has been forwarded, later Play and Refresh triggers are dropped, while
     * other triggers always pass. For example, Play then Play again forwards only the first, but a
     * later Load is still forwarded.
     */
    override fun onTrigger(trigger: AdTrigger) {
        // Play and Refresh are only forwarded until a trigger has been sent
        if ((trigger is AdTrigger.Play || trigger is AdTrigger.Refresh) && triggerSent) return
        triggerSent = true
        adUnitLoader.onTrigger(trigger)
    }

    override fun getTriggerFlow(): MutableStateFlow<AdContent?> {
        return triggerFlow
    }

    override fun isCurrent(adUnitData: AdSourceEntry): Boolean {
        return adUnitConfig.source == adUnitData
    }

    /**
     * Returns the same instance as `resultsFlow`, so `emitResult` and the callbacks write to one
     * shared state.
     */
    override val results: MutableStateFlow<AdEvent2>
        get() = resultsFlow

    override fun emitResult(event: AdEvent2) {
        resultsFlow.value = event
    }

    override fun onLoadFailed(
        adUnitConfig: AdUnitConfig,
        exception: AdLoadException,
        retry: Boolean
    ) {
        // Clears shown content first, so observers do not pair the error with a stale ad.
        triggerFlow.value = null
        results.value = AdEvent2.RawEvent.AdLoadedEvent(
            error = AdLoadError.Code(exception.code),
            adUnitSource = adUnitConfig.source
        )
        // A retry is scheduled only when the caller allowed it and the controller still reports
        // that it can retry.
        if (retry) {
            if (retryController.canRetry()) {
                logger.logRetry(
                    placement,
                    adUnitConfig = adUnitConfig.source
                )
                retryController.scheduleRetry()
            }
        }
    }

    override fun onLoaded() {
        results.value = AdEvent2.Loaded(adUnitConfig.source)
        // Forwards `Loaded` to the loader directly, without the `triggerSent` check in
        // `onTrigger`.
        adUnitLoader.onTrigger(AdTrigger.Loaded)
    }

    override fun onTimeout() {
        // Works like a failed load with `AdLoadError.Timeout`, but never schedules a retry.
        triggerFlow.value = null
        results.value =
            AdEvent2.RawEvent.AdLoadedEvent(AdLoadError.Timeout, adUnitConfig.source)
    }

    override fun onAdShown(content: AdContent) {
        // The content is recorded for later destruction before it is published as available.
        destroyables.add(content)
        triggerFlow.value = content
        results.value = AdEvent2.Available(adUnitConfig.source)
    }
}
