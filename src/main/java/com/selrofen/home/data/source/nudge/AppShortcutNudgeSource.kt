package com.selrofen.home.data.source.nudge

import glance.internal.sdk.commons.util.SuspendStoreAdapter
import glance.render.sdk.config.ConfigValues
import glance.sdk.feature_registry.FeatureRegistry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The home's add-shortcut nudge ([AppShortcutNudgeCollector]): due once a home start while the config turns it on
 * (`glance.add.shortcut.enabled`), the shortcut is not added yet and the sheet was shown fewer times than the daily
 * and lifetime limits (`glance.add.shortcut.dialog.shown.daily.limit` / `.lifetime.limit`).
 */
class AppShortcutNudgeSource(
    private val features: SuspendStoreAdapter<FeatureRegistry>,
    private val config: SuspendStoreAdapter<ConfigValues>,
) {
    /** Emits true once when the sheet is due, nothing otherwise. */
    fun observe(): Flow<Boolean> = flow { if (isDue()) emit(true) }

    suspend fun isDue(): Boolean {
        val (enabled, dailyLimit, lifetimeLimit) = features.read {
            Triple(
                featureAddShortcutEnabled.isEnabled(),
                featureAddShortcutDialogShownDailyLimit.selectInt(null),
                featureAddShortcutDialogShownLifetimeLimit.selectInt(null),
            )
        }
        if (!enabled) return false
        return config.read {
            isAppShortcutAdded() != true && appShortcutDialogDailyCount < dailyLimit &&
                appShortcutDialogLifetimeCount < lifetimeLimit
        }
    }
}
