/*
 * Declares the inject call PrivacySettingsInjectListener makes on the activity component.
 */
package com.selrofen.app.ui;

public interface PrivacySettingsEntryPoint {
    void injectPrivacySettings();
}
