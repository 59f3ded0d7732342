package glance.internal.sdk.transport.rest.api.model.analytics.highlights.engagement

import android.os.Bundle
import androidx.annotation.Keep

/** Battery saver turning on or off (type), with the ad shown at that time if any. */
@Keep
class BatterySaverEngagementEvent(
  private val type: String,
  private val adId: String? = null,
) {
  /** Captured once at construction, so every getProperties call reports the same time. */
  private val time = System.currentTimeMillis()
  val eventType = "battery_saver"

  /** The AD_ID key is present only when an ad id was given. */
  fun getProperties() = Bundle().apply {
    putString(EVENT_TYPE, eventType)
    putLong(TIME, time)
    putString(TYPE, type)
    adId?.let { putString(AD_ID, it) }
  }

  companion object {
    const val EVENT_TYPE = "eventType"
    const val TIME = "time"
    const val TYPE = "type"
    const val AD_ID = "adId"
  }
}
