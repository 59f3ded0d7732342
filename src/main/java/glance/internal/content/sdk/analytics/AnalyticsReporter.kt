package glance.internal.content.sdk.analytics

import androidx.core.os.bundleOf
import glance.content.sdk.GlanceContentSdk
import javax.inject.Inject

class AnalyticsReporter @Inject constructor() {

    fun reportNotProcessed(glanceId: String) {
        // Before SDK initialisation the event is dropped, not queued.
        if (GlanceContentSdk.isInitialized) {
            GlanceContentSdk.analyticsTracker.track(
                SdkFailureEvent(
                    extras = bundleOf("glanceId" to glanceId),
                    failureType = "d_not_processed",
                    throwable = null
                )
            )
        }
    }
}
