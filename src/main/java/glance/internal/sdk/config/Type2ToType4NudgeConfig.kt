/*
 * Holds nudge settings that Gson fills from the named JSON keys. Note that shouldShow comes from
 * the key "enabled".
 */
package glance.internal.sdk.config

import com.google.gson.annotations.SerializedName
import glance.internal.sdk.commons.proguard.annotation.Keep

@Keep
data class Type2ToType4NudgeConfig(
  @SerializedName("enabled") val shouldShow: Boolean,
  @SerializedName("should_show_glance_wallpaper_btn") val shouldShowGlanceWallpaperBtn: Boolean = false,
  @SerializedName("should_record_nudge_shown") val shouldRecordNudgeShown: Boolean = true,
  @SerializedName("migrate_user_on_nudge_visible") val migrateUserOnNudgeVisible: Boolean = false,
  @SerializedName("migrate_user_on_nudge_went_on_bg") val migrateUserOnNudgeWentOnBG: Boolean = true
) {
  companion object {
    /**
     * The values are positional, in declaration order. The last one sets
     * migrateUserOnNudgeWentOnBG to false, although the constructor default is true.
     */
    val DEFAULT_CONFIG = Type2ToType4NudgeConfig(false,false, true, false, false)
  }
}
