/*
 * Sends a "d_not_processed" failure report carrying the glance id; when the SDK is not initialized
 * the report is dropped.
 */
package glance.internal.content.sdk.analytics

import androidx.core.os.bundleOf
import glance.content.sdk.GlanceContentSdk
import javax.inject.Inject

class AnalyticsReporter @Inject constructor() {

    fun reportNotProcessed(glanceId: String) {
        if (GlanceContentSdk.isInitialized()) {
            GlanceContentSdk.analyticsTracker.trackFailureReport(
                SdkFailureEvent(bundleOf("glanceId" to glanceId), "d_not_processed", null)
            )
        }
    }
}
