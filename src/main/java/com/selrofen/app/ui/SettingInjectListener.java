/*
 * Injects a settings activity once, the first time its context becomes available, via
 * SettingEntryPoint on its component.
 */
package com.selrofen.app.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class SettingInjectListener implements OnContextAvailableListener {
    public final SettingHiltBase activity;

    public SettingInjectListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (activity.injected) {
            return;
        } else {
            // The flag is set first, so repeat callbacks return early and a throwing inject call
            // is not retried.
            activity.injected = true;
            ((SettingEntryPoint) activity.generatedComponent())
                    .injectSetting();
        }
    }
}
