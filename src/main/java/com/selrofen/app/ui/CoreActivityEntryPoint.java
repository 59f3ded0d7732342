/*
 * Declares the inject call InjectableAppCompatActivity.injectActivity makes on its component.
 */
package com.selrofen.app.ui;

public interface CoreActivityEntryPoint {
    void injectCoreActivity();
}
