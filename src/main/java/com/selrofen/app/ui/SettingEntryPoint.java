/*
 * Declares the inject call SettingInjectListener makes on the activity component.
 */
package com.selrofen.app.ui;

public interface SettingEntryPoint {
    void injectSetting();
}
