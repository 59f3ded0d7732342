/*
 * Runs on the Default dispatcher and asks the settings view model to update the Glance status,
 * passing the caller's callback through unchanged.
 */
package com.selrofen.app.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Triggers an immediate Glance status update via ViewModel.
 */
internal suspend fun NewSettingsFragment.updateGlanceStateOnSdk(
    onGlanceStateUpdatedAction: () -> Unit
) = withContext(Dispatchers.Default) {
    val viewModel = getSettingsViewModel()
    // A null referrer falls back to "Settings".
    val referralSource = viewModel.referrer ?: "Settings"
    // The view model's own pendingUpdate is passed back to it.
    viewModel.updateGlanceStatus(
        referralSource = referralSource,
        pendingUpdate = viewModel.pendingUpdate,
        onGlanceStatusUpdated = onGlanceStateUpdatedAction
    )
}
