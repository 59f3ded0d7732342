/*
 * Injects an advanced-settings activity the first time its context becomes available, through the
 * AdvancedSettingsEntryPoint view of its component.
 */
package com.selrofen.app.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class AdvancedSettingsInjectListener implements OnContextAvailableListener {
    public final AdvancedSettingsHiltBase activity;

    public AdvancedSettingsInjectListener(AdvancedSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (activity.injected) {
            return;
        } else {
            // Setting the flag first means repeat callbacks return early and a throwing inject
            // call is not retried.
            activity.injected = true;
            ((AdvancedSettingsEntryPoint) activity.generatedComponent())
                    .injectAdvancedSettings();
        }
    }
}
