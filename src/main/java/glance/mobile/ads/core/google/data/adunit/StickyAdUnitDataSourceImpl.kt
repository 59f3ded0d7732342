/*
 * Drives ad loading for one placement from a list of ad unit configs and an optional sticky
 * fallback config. init primes the AdUnitLoader with the first config's request params, then
 * collects its trigger events; each event clears the loader, cancels the running ad job and starts
 * a new request. Failure callbacks, handleTrigger and onAdClosed push triggers back into the same
 * loader, and refresh reloads it. Loaded AdContent is tracked here for destroy and also added to
 * the shared AdStateHolder.
 */
package glance.mobile.ads.core.google.data.adunit

import android.content.Context
import glance.internal.sdk.commons.analytics.AnalyticsProvider
import glance.mobile.ads.analytics.AdAnalyticsTracker
import glance.mobile.ads.analytics.AdEventAnalytics
import glance.mobile.ads.core.AdConfigSelector
import glance.mobile.ads.core.AdContent
import glance.mobile.ads.core.AdUnitEventSink
import glance.mobile.ads.core.AdUnitLoader
import glance.mobile.ads.core.data.StickyAdUnitDataSource
import glance.mobile.ads.core.google.GoogleAdUnitFactory
import glance.mobile.ads.core.logger.AdLogger
import glance.mobile.ads.core.models.AdLoadException
import glance.mobile.ads.core.models.AdTrigger
import glance.mobile.ads.core.models.AdUnitConfig
import glance.mobile.ads.core.state.AdStateHolder
import glance.mobile.ads.model.AdPlacement
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

internal class StickyAdUnitDataSourceImpl(
    context: Context,
    adEventAnalytics: AdEventAnalytics,
    adAnalyticsTracker: AdAnalyticsTracker,
    googleAdUnitFactory: GoogleAdUnitFactory,
    adUnitEventSink: AdUnitEventSink,
    analyticsProvider: AnalyticsProvider,
    private val logger: AdLogger,
    private val adPlacement: AdPlacement,
    private val adUnits: List<AdUnitConfig>,
    private val eventSource: AdUnitLoader,
    private val adState: AdStateHolder,
    private val configSelector: AdConfigSelector,
    private val stickyConfig: AdUnitConfig?
) : BaseAdUnitDataSource(
    context,
    logger,
    adEventAnalytics,
    adAnalyticsTracker,
    googleAdUnitFactory,
    adUnitEventSink,
    analyticsProvider
), StickyAdUnitDataSource {

    /**
     * Holds every AdContent passed to addAdUnit so destroy can release it; only destroy clears
     * this list.
     */
    private val loadedAdUnits by lazy { mutableListOf<AdContent>() }

    override suspend fun init() {
        logger.logRequest(adPlacement, null)

        // Null when adUnits is empty, in which case load receives null request params.
        val initialAdUnit = adUnits.firstOrNull()

        eventSource.load(initialAdUnit?.requestParams)
        // coroutineScope waits for the collecting child, so init stays suspended for as long as
        // the event flow is being collected.
        coroutineScope {
            launch {
                // Null events are skipped; each remaining event is unpacked into its trigger and
                // request.
                eventSource.events().filterNotNull().collect { (trigger, request) ->
                    eventSource.clear()
                    // The running ad job is cancelled before adJob is reassigned, so a newer event
                    // supersedes the earlier request.
                    cancelActiveAd()
                    // A Sticky trigger still falls back to the selector when stickyConfig is null;
                    // every other trigger uses configSelector over adUnits.
                    adJob = launch {
                        //If trigger is sticky we load the adContent from stickyConfig
                        val adUnitConfig = if (trigger is AdTrigger.Sticky && stickyConfig != null) {
                            stickyConfig
                        } else {
                            configSelector.select(adUnits)
                        }
                        requestAdUnit(
                            adTrigger = trigger,
                            adRequest = request,
                            adPlacement = adPlacement,
                            adConfig = adUnitConfig,
                            refresh = false
                        )
                    }
                }
            }
        }
    }


    /**
     * Cancels the ad job before destroying every AdContent gathered by addAdUnit, then empties the
     * list so a later call does not destroy the same content again.
     */
    override fun destroy() {
        cancelActiveAd()
        loadedAdUnits.forEach { it.destroy() }
        loadedAdUnits.clear()
    }

    override fun handleTrigger(trigger: AdTrigger) {
        eventSource.trigger(trigger)
    }

    override fun refresh() {
        eventSource.reload()
    }

    override fun getAdState(): AdStateHolder {
        return adState
    }

    override fun reset() {
        adState.reset()
    }

    override fun onAdLoadFailed(
        adUnitConfig: AdUnitConfig,
        error: AdLoadException?,
        retry: Boolean
    ) {
        // Example: a sticky request fails, so a Load trigger follows and the collector picks from
        // adUnits; if that config also fails and differs from stickyConfig, a Sticky trigger
        // retries with stickyConfig. When stickyConfig is null, a non-sticky failure only shows
        // the current state.
        if (adUnitConfig.request.isSticky) {
            /** If the load fails for the sticky config it triggers the secondary ad To load it **/
            eventSource.trigger(AdTrigger.Load)
        } else if (stickyConfig != null && adUnitConfig != stickyConfig) {
            /** And if the secondary filed it triggers the sticky ad To load it instead **/
            eventSource.trigger(AdTrigger.Sticky)
        } else {
            adState.show()
        }
    }

    override fun onAdClosed() {
        eventSource.trigger(AdTrigger.Close)
    }

    override fun show() {
        adState.show()
    }

    /**
     * The same content goes into the local list and the shared state, so destroy can later release
     * it.
     */
    override fun addAdUnit(adContent: AdContent) {
        loadedAdUnits.add(adContent)
        adState.add(adContent)
    }
}
