/*
 * Builds an analytics Bundle for a data saver toggle: the caller gives an action and an optional
 * source, and the event fixes its own type and timestamp.
 */
package glance.internal.sdk.transport.rest.api.model.analytics.highlights.engagement

import android.os.Bundle
import androidx.annotation.Keep

@Keep
class DataSaverEngagementEvent(
  private val action: String,
  private val source: String? = null,
) {
  fun getProperties() = Bundle().apply {
    putString(EVENT_TYPE, eventType)
    putLong(TIME, time)
    putString(ACTION, action)
    // A null source leaves the key out of the Bundle.
    source?.let { putString(SOURCE, it) }
  }

  private val eventName = "engagement_event"
  /**
   * Captured once at construction, so every getProperties call reports when the event was created,
   * not when it was read.
   */
  private val time = System.currentTimeMillis()
  val eventType = "data_saver"

  @Retention(AnnotationRetention.SOURCE)
  annotation class Action {
    companion object {
      const val TOGGLE_ON = "toggle_on"
      const val TOGGLE_OFF = "toggle_off"
    }
  }

  @Retention(AnnotationRetention.SOURCE)
  annotation class Source {
    companion object {
      const val HIGHLIGHTS = "highlights"
      const val MENU = "menu"
    }
  }

  companion object {
    const val EVENT_TYPE = "eventType"
    const val TIME = "time"
    const val ACTION = "action"
    const val SOURCE = "source"
  }
}
