package glance.sdk

import glance.content.sdk.model.GlanceContent

/**
 * The glance the lock screen shows next (GlanceController.getNextGlance): its type (1 wallpaper,
 * 2 story, 5 sponsored; anything else is nothing to show) and its content under that type.
 */
class NextGlance(val glanceType: Int, content: GlanceContent?) {
    val glanceWallpaper: GlanceContent? = content.takeIf { glanceType == 1 }
    val glanceStory: GlanceContent? = content.takeIf { glanceType == 2 }
    val glanceSponsored: GlanceContent? = content.takeIf { glanceType == 5 }
}
