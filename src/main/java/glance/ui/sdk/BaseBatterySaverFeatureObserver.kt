/*
 * Pauses or resumes SDK background work when the battery saver feature turns on or off. Each
 * callback returns early unless the SDK is enabled for the context from getContext and the battery
 * saver policy handles that transition. Otherwise it launches a coroutine on the global scope.
 * That coroutine notifies the content manager, stops or starts the wakeup and task schedulers, and
 * logs a started or ended engagement event when the events feature is on. The two callbacks mirror
 * each other step for step.
 */
package glance.ui.sdk

import android.content.Context
import glance.internal.sdk.transport.rest.api.model.analytics.highlights.engagement.BatterySaverEngagementEvent
import glance.internal.sdk.wakeup.WakeupManager
import glance.sdk.GlanceSdk
import glance.sdk.SdkContainer
import glance.sdk.feature_registry.FeatureStateObserver.FeatureStateListener
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.n0

abstract class BaseBatterySaverFeatureObserver(private val context: Context) :
    FeatureStateListener {

    abstract fun getContext(): Context
    override fun onFeatureEnabled() {
        // Both conditions must hold; if either fails, the transition is ignored, not deferred.
        if(!GlanceSdk.isGlanceEnabled(getContext()) || !GlanceSdk.api().batterySaverPolicy().handlesFeatureEnabled()) return
        GlobalScope.launch(n0.d) {
            (GlanceSdk.sdkComponent() as SdkContainer).apply {
                contentManager.onBatterySaverStarted()
                (wakeupScheduler as WakeupManager).stop()
                taskScheduler.stop()

                if (featureRegistry.batterySaverEventsFeature.isEnabled()) {
                    analyticsManager.logEvent(
                        BatterySaverEngagementEvent(
                            type = "battery_saver_started",
                            adId = null
                        )
                    )
                }
            }
        }
    }

    override fun onFeatureDisabled() {
        if(!GlanceSdk.isGlanceEnabled(getContext()) || !GlanceSdk.api().batterySaverPolicy().handlesFeatureDisabled()) return
        GlobalScope.launch(n0.d) {
            (GlanceSdk.sdkComponent() as SdkContainer).apply {
                contentManager.onBatterySaverEnded()
                (wakeupScheduler as WakeupManager).start()
                taskScheduler.start()
                if (featureRegistry.batterySaverEventsFeature.isEnabled()) {
                    analyticsManager.logEvent(BatterySaverEngagementEvent(type = "battery_saver_ended", adId = null))
                }
            }
        }
    }
}
