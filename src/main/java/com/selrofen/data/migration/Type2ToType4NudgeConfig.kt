/*
 * Holds five boolean flags that Gson reads from JSON, each mapped to its key through
 * SerializedName so that renaming a field does not change which key is parsed. Every flag starts
 * as false and stays false when its key is absent from the JSON. Equality, hashing and the string
 * form all cover the same five fields, so two configs are equal only when every flag matches.
 */
package com.selrofen.data.migration

import com.google.gson.annotations.SerializedName
import glance.internal.sdk.commons.proguard.annotation.Keep

@Keep
class Type2ToType4NudgeConfig {

    /**
     * The JSON key "enabled" fills this field; there is no key named after the field itself.
     */
    @SerializedName("enabled")
    private var shouldShow: Boolean = false

    @SerializedName("should_show_glance_wallpaper_btn")
    private var shouldShowGlanceWallpaperBtn = false

    @SerializedName("should_record_nudge_shown")
    private var shouldRecordNudgeShown = false

    @SerializedName("migrate_user_on_nudge_visible")
    private var migrateUserOnNudgeVisible = false

    @SerializedName("migrate_user_on_nudge_went_on_bg")
    private var migrateUserOnNudgeWentOnBg = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Type2ToType4NudgeConfig) return false

        if (shouldShow != other.shouldShow) return false
        if (shouldShowGlanceWallpaperBtn != other.shouldShowGlanceWallpaperBtn) return false
        if (shouldRecordNudgeShown != other.shouldRecordNudgeShown) return false
        if (migrateUserOnNudgeVisible != other.migrateUserOnNudgeVisible) return false
        return migrateUserOnNudgeWentOnBg == other.migrateUserOnNudgeWentOnBg
    }

    override fun hashCode(): Int {
        // Folds each flag's hash in with multiplier 31. With all five flags false (Boolean hash
        // 1237), the result is 1180475285, which still fits in an Int.
        var result = shouldShow.hashCode()
        result = 31 * result + shouldShowGlanceWallpaperBtn.hashCode()
        result = 31 * result + shouldRecordNudgeShown.hashCode()
        result = 31 * result + migrateUserOnNudgeVisible.hashCode()
        result = 31 * result + migrateUserOnNudgeWentOnBg.hashCode()
        return result
    }

    override fun toString(): String {
        return "Type2ToType4NudgeConfig(shouldShow=$shouldShow," +
                " shouldShowGlanceWallpaperBtn=$shouldShowGlanceWallpaperBtn," +
                " shouldRecordNudgeShown=$shouldRecordNudgeShown," +
                " migrateUserOnNudgeVisible=$migrateUserOnNudgeVisible," +
                " migrateUserOnNudgeWentOnBG=$migrateUserOnNudgeWentOnBg)"
    }
}
