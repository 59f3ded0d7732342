package com.selrofen.analytics.usecase

import glance.internal.sdk.commons.Logger

/** The analytics of a home nudge dialog: shown, its add asked for, dismissed. */
interface DialogAnalyticsUseCase {
    suspend fun logShown()
    suspend fun logAddRequested()
    suspend fun logDismissed()
}

/** The add-shortcut sheet's events; the SDK's analytics bus has no event for them (D9), so they go to the log. */
class AppShortcutDialogAnalytics : DialogAnalyticsUseCase {
    override suspend fun logShown() = Logger.info("app shortcut dialog: shown")
    override suspend fun logAddRequested() = Logger.info("app shortcut dialog: add requested")
    override suspend fun logDismissed() = Logger.info("app shortcut dialog: dismissed")
}
