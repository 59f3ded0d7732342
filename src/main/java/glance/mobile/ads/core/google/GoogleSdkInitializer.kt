/*
 * Initializes the Google Mobile Ads SDK for the initializer's context. When the SDK's completion
 * callback fires, it logs each adapter's initialization state, then reports an SDK-initialized
 * event with the trigger label and session id. Exceptions thrown by initialize itself are logged
 * and swallowed.
 */
package glance.mobile.ads.core.google

import androidx.compose.animation.core.y
import com.google.android.gms.ads.MobileAds
import glance.internal.sdk.commons.Logger
import glance.mobile.ads.model.AdSource

internal class SdkInitTask(
  private val initializer: GoogleSdkInitializer,
  private val trigger: String,
) {
  fun run() {
    try {
      MobileAds.initialize(initializer.context) { status ->
        val stats = status.adapterStatusMap.map { it.key to it.value.initializationState }.toTypedArray()
        val statuses = y.u(*stats)
        initializer.adLogger.logAdapterStatus(AdSource.GMA, statuses)
        // The session state is read when the callback fires, not when run() was called.
        val state = initializer.sessionProvider.currentState()
        initializer.eventLogger.logSdkInitialized(
          AdSource.GMA,
          trigger = trigger,
          state.sessionId,
          statuses
        )
      }
    } catch (e: Exception) {
      Logger.error(e, "Failed to init GoogleSdk")
    }
  }
}
