/*
 * Applies the EULA dialog result to OldSettingsFragment. Both outcomes set the turn-on switch to
 * match the result. Agreement also marks reactivation accepted and enables the setting through the
 * fragment's AppViewModel.
 */
package com.selrofen.app.ui;

import android.widget.CompoundButton;

import com.coui.appcompat.widget.COUISwitch;
import com.selrofen.app.ui.viewmodel.AppViewModel;
import com.selrofen.databinding.FragSettingOldBinding;
import com.selrofen.ui.reactivation.ReactivationEulaPpDialogFragment;

public final class OldSettingsEulaListener implements ReactivationEulaPpDialogFragment.OnEulaResultListener {
    public final OldSettingsFragment fragment;

    public OldSettingsEulaListener(OldSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEulaResult(boolean confirmed) {
        OldSettingsFragment oldSettingsFragment = this.fragment;
        if (confirmed) {
            OldSettingsFragment.Companion companion = OldSettingsFragment.Companion;
            FragSettingOldBinding binding = oldSettingsFragment.binding;
            // A null binding, or a binding without the switch, skips the switch update; the view
            // model steps below still run.
            COUISwitch toggle = binding != null ? binding.turnOnSwitch : null;
            if (toggle != null) {
                // The listener is detached around setChecked so the programmatic change does not
                // reach it. It is then reattached from turnOnCheckedListener.getValue().
                toggle.setOnCheckedChangeListener(null);
                toggle.setChecked(true);
                toggle.setOnCheckedChangeListener(
                        (CompoundButton.OnCheckedChangeListener) oldSettingsFragment.turnOnCheckedListener.getValue());
            }

            AppViewModel settingsViewModel = oldSettingsFragment.getSettingsViewModel();
            // Set before updateEnabled(true), so the accepted flag is already true when enabling
            // runs.
            settingsViewModel.isReactivationAccepted = true;
            settingsViewModel.updateEnabled(true);

            return;
        }

        OldSettingsFragment.Companion companion = OldSettingsFragment.Companion;
        FragSettingOldBinding binding = oldSettingsFragment.binding;
        COUISwitch toggle = binding != null ? binding.turnOnSwitch : null;
        if (toggle != null) {
            toggle.setOnCheckedChangeListener(null);
            // Refusal reverts the switch to unchecked and leaves the view model unchanged.
            toggle.setChecked(false);
            toggle.setOnCheckedChangeListener(
                    (CompoundButton.OnCheckedChangeListener) oldSettingsFragment.turnOnCheckedListener.getValue());
        }
    }
}
