/*
 * Injects a privacy-settings activity on its first context-available callback by casting its
 * component to PrivacySettingsEntryPoint.
 */
package com.selrofen.app.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class PrivacySettingsInjectListener implements OnContextAvailableListener {
    public final PrivacySettingsHiltBase activity;

    public PrivacySettingsInjectListener(PrivacySettingsHiltBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (activity.injected) {
            return;
        } else {
            // Setting the flag before the call makes later callbacks return early, even if
            // injection threw.
            activity.injected = true;
            ((PrivacySettingsEntryPoint) activity.generatedComponent())
                    .injectPrivacySettings();
        }
    }
}
