package com.selrofen.analytics.usecase

import glance.sdk.GlanceSdkRegistry
import glance.sdk.analytics.eventbus.AnalyticsEventBus

/** The analytics of a home nudge dialog: shown, its add asked for, dismissed. */
interface DialogAnalyticsUseCase {
    suspend fun logShown()
    suspend fun logAddRequested()
    suspend fun logDismissed()
}

/** The add-shortcut sheet's events go to the SDK's `app_shortcut` event, as the highlights' sheet sends them (it has no
 *  glance id there either: the highlights' fallback id), its dismissal with the time since the sheet was made. */
class AppShortcutDialogAnalytics : DialogAnalyticsUseCase {
    private val createdAt = System.currentTimeMillis()
    private fun bus() = GlanceSdkRegistry.analyticsEventBus as? AnalyticsEventBus
    override suspend fun logShown() { bus()?.appShortcutEvent("glanceId", "dialog_shown") }
    override suspend fun logAddRequested() { bus()?.appShortcutEvent("glanceId", "user_confirmation") }
    override suspend fun logDismissed() { bus()?.appShortcutEvent("glanceId", "dialog_dismissed", System.currentTimeMillis() - createdAt) }
}
