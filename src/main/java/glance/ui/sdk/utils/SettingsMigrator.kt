/*
 * Stores follow-creator nudge counters in shared preferences and decides whether the nudge may
 * show by comparing them with view and click caps from the config store. Construction runs a
 * one-time migration: while the stored settings_version is below 2, both counters are reset to 0
 * and the version set to 2, so later constructions skip it.
 */
package glance.ui.sdk.utils

import android.content.SharedPreferences
import androidx.core.content.edit
import glance.render.sdk.config.ConfigValues
import glance.render.sdk.utils.BasePreferences
import glance.sdk.feature_registry.FeatureRegistry
import javax.inject.Inject

internal class SettingsMigrator @Inject constructor(
    sharedPreferences: SharedPreferences, private val featureRegistry: FeatureRegistry,
    val configStore: ConfigValues,
) : BasePreferences(sharedPreferences), FollowCreatorNudgeSettings {

    init {
        if (preferences.getInt("settings_version", 0) < 2) {
            migrateSettings(2)
            // BasePreferences.putInt takes the value first and the key second, as in
            // migrateSettings.
            putInt(2, "settings_version")
        }
    }

    override fun shouldShowFollowCreatorNudge(): Boolean {
        val tooltipCount = preferences.getInt("highlights.follow.creator.tooltip.count", 0)
        val clickCount = preferences.getInt("highlights.follow.creator.click.count", 0)
        // Both caps must still be unmet; for example, a view cap of 3 with tooltipCount 3 hides
        // the nudge whatever the click count.
        return tooltipCount < configStore.getFollowCreatorsNudgeViewCap() && clickCount < configStore.getFollowCreatorsNudgeClickCap()
    }

    override fun isFeatureEnabled(): Boolean =  featureRegistry.followCreators.isEnabled()

    override fun incrementTooltipCount() {
        // A missing key counts as 0, so the first increment stores 1.
        val count = preferences.getInt("highlights.follow.creator.tooltip.count", 0)
        preferences.edit {
            putInt("highlights.follow.creator.tooltip.count", count + 1)
        }
    }

    override fun incrementClickCount() {
        val count = preferences.getInt("highlights.follow.creator.click.count", 0)
        preferences.edit {
            putInt("highlights.follow.creator.click.count", count + 1)
        }
    }

    /**
     * Only version 2 has steps; any other value does nothing, and the caller records the new
     * version itself.
     */
    fun migrateSettings(version: Int) {
        when (version) {
            2 -> {
                putInt(0, "highlights.follow.creator.tooltip.count")
                putInt(0, "highlights.follow.creator.click.count")
            }
        }
    }
}
