/*
 * Implements ReactivationEulaPpDialogFragment.Listener for a BaseSettingActivity. onToggleChanged
 * sets the activity's turn-on switch to the given state through WindowUiHelper.setCheckedSilently,
 * handing it the activity's turnOnListener value. Only when the state is true does it also pass
 * the settings view model, true and the activity to kotlinx.coroutines.g.b. The whole path reads
 * the activity's viewHelper, turnOnListener and settings view model, so the activity must have
 * them ready before the callback fires.
 */
package com.selrofen.ui;

import android.widget.CompoundButton;

import androidx.viewbinding.ViewBinding;

import com.coui.appcompat.widget.COUISwitch;
import com.selrofen.ui.reactivation.ReactivationEulaPpDialogFragment;
import com.selrofen.ui.viewmodel.SettingsViewModel;
import com.selrofen.utils.helper.WindowUiHelper;

public final class SwitchStateListener implements ReactivationEulaPpDialogFragment.Listener {
    /**
     * Typed as BaseSettingActivity<ViewBinding>, though the constructor takes the raw type, so the
     * assignment is unchecked.
     */
    public final BaseSettingActivity<ViewBinding> activity;

    public SwitchStateListener(BaseSettingActivity baseSettingActivity) {
        this.activity = baseSettingActivity;
    }

    @Override
    public final void onToggleChanged(boolean z) {
        BaseSettingActivity<ViewBinding> baseSettingActivity = this.activity;
        if (z) {
            WindowUiHelper windowUiHelper = (WindowUiHelper) baseSettingActivity.viewHelper.getValue();
            COUISwitch turnOnSwitch = baseSettingActivity.getTurnOnSwitch();
            Object value = baseSettingActivity.turnOnListener.getValue();
            // The result is discarded; the call only makes a null WindowUiHelper throw
            // NullPointerException here.
            windowUiHelper.getClass();
            // setCheckedSilently is static, so the helper instance above serves only for that null
            // check.
            WindowUiHelper.setCheckedSilently(turnOnSwitch, true, (CompoundButton.OnCheckedChangeListener) value);
            SettingsViewModel settingsViewModel = baseSettingActivity.getSettingsViewModel();
            // Only the true branch makes this call, wrapping the view model, true and the activity
            // in BaseSettingActivity$triggerGlanceStateChangeFlow$1$1, scoped by
            // com.google.android.play.core.appupdate.d.n(baseSettingActivity).
            kotlinx.coroutines.g.b(com.google.android.play.core.appupdate.d.n(baseSettingActivity), null, null,
                    new BaseSettingActivity$triggerGlanceStateChangeFlow$1$1(settingsViewModel, true, baseSettingActivity, null), 3);
            return;
        }
        WindowUiHelper windowUiHelper2 = (WindowUiHelper) baseSettingActivity.viewHelper.getValue();
        COUISwitch turnOnSwitch2 = baseSettingActivity.getTurnOnSwitch();
        Object value2 = baseSettingActivity.turnOnListener.getValue();
        windowUiHelper2.getClass();
        // For false, the switch is set unchecked and nothing further happens; no call mirrors the
        // true branch's trigger.
        WindowUiHelper.setCheckedSilently(turnOnSwitch2, false, (CompoundButton.OnCheckedChangeListener) value2);
    }
}
