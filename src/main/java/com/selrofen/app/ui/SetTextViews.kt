/*
 * Shows either the advanced-settings entry or the inline update text and switch in the tagline
 * layout, depending on the settings view model.
 */
package com.selrofen.app.ui

private suspend fun NewSettingsFragment.setTextViews() {
    val viewModel = settingsViewModel
    // Returns early, leaving visibility unchanged, when the binding or settings group is absent.
    val binding = binding ?: return
    val groupBinding = binding.settingsGroup ?: return
    if (!viewModel.shouldShowAdvancedSettingsItem()) {
        groupBinding.glanceSubLayoutTagline.advancedSettings.hide()
        groupBinding.glanceSubLayoutTagline.updateContentText.show()
        groupBinding.glanceSubLayoutTagline.updateContentSwitch.show()
    } else {
        groupBinding.glanceSubLayoutTagline.advancedSettings.show()
        groupBinding.glanceSubLayoutTagline.updateContentText.hide()
        groupBinding.glanceSubLayoutTagline.updateContentSwitch.hide()
    }
}
