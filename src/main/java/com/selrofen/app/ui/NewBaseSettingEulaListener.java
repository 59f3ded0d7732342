/*
 * Applies the EULA dialog result to a NewBaseSettingFragment's lockscreen toggle, clearing the
 * shared dialog-showing flag first on both outcomes.
 */
package com.selrofen.app.ui;

import android.widget.CompoundButton;

import androidx.viewbinding.ViewBinding;

import com.selrofen.ui.reactivation.ReactivationEulaPpDialogFragment;

public final class NewBaseSettingEulaListener implements ReactivationEulaPpDialogFragment.OnEulaResultListener {
    public final NewBaseSettingFragment<?> fragment;

    public NewBaseSettingEulaListener(NewBaseSettingFragment<?> newBaseSettingFragment) {
        this.fragment = newBaseSettingFragment;
    }

    @Override
    public final void onEulaResult(boolean isAgreed) {
        NewBaseSettingFragment<?> newBaseSettingFragment = fragment;
        newBaseSettingFragment.getSharedViewModel().setEulaDialogShowing(false);
        // Saved so it can be reattached after each programmatic setChecked; the check change runs
        // with no listener attached, so it does not reach that listener.
        CompoundButton.OnCheckedChangeListener checkedListener = newBaseSettingFragment.getLockscreenCheckedListener();

        if (isAgreed) {
            // Agreement records a user toggle, checks the switch if one exists, and then calls
            // onLockscreenSettingChanged(true) even when the toggle is null.
            newBaseSettingFragment.setHasUserToggledLockscreen(true);

            CompoundButton lockscreenToggle = newBaseSettingFragment.getLockscreenToggle();
            if (lockscreenToggle != null) {
                lockscreenToggle.setOnCheckedChangeListener(null);
                lockscreenToggle.setChecked(true);
                lockscreenToggle.setOnCheckedChangeListener(checkedListener);
            }

            newBaseSettingFragment.onLockscreenSettingChanged(true);

            return;
        }

        // Refusal only unchecks the switch; the setting-change callback is not called.
        CompoundButton lockscreenToggle = newBaseSettingFragment.getLockscreenToggle();

        if (lockscreenToggle != null) {
            lockscreenToggle.setOnCheckedChangeListener(null);
            lockscreenToggle.setChecked(false);
            lockscreenToggle.setOnCheckedChangeListener(checkedListener);
        }
    }
}
