/*
 * Declares the one inject call AdvancedSettingsInjectListener makes on the activity component.
 */
package com.selrofen.app.ui;

public interface AdvancedSettingsEntryPoint {
    void injectAdvancedSettings();
}
