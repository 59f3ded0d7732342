package glance.internal.sdk.transport.rest.api.model.analytics.highlights.engagement

import android.os.Bundle
import androidx.annotation.Keep

/** A tap on an item of the glance menu. */
@Keep
class MenuItemEngagement(
  private val menuItem: String,
) {
  /** Captured once at construction, so every getProperties call reports the same time. */
  private val time = System.currentTimeMillis()
  val eventType = "menu_item"

  fun getProperties() = Bundle().apply {
    putString(EVENT_TYPE, eventType)
    putLong(TIME, time)
    putString(MENU_ITEM, menuItem)
  }

  companion object {
    const val EVENT_TYPE = "eventType"
    const val TIME = "time"
    const val MENU_ITEM = "menuItem"
  }
}
