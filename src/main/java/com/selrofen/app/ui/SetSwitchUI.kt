/*
 * Syncs the lockscreen and mobile-data switches with view model state, then attaches the
 * lockscreen change listener.
 */
package com.selrofen.app.ui

import com.coui.appcompat.widget.COUISwitch
import com.selrofen.app.ui.viewmodel.AppViewModel

private suspend fun NewSettingsFragment.setSwitchUI(viewModel: AppViewModel) {
    viewHelper.value.setCheckedSilently(
        binding?.showOnLockscreenSwitch,
        appViewModel.value.isUpdateSwitchEnabled(),
        lockscreenCheckedListener.value
    )
    (binding?.settingsGroup?.glanceSubLayoutTagline?.updateContentSwitch as? COUISwitch?)?.isChecked =
        viewModel.isUpdateOverMobileDataEnabled()

    // Registered last, so the state assignments above are made before onSwitchChanged is attached
    // by this call.
    showOnLockscreenSwitch
        ?.setOnCheckedChangeListener(::onSwitchChanged)
}
