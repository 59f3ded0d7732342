/*
 * Adds nothing to InjectableAppCompatActivity; subclasses inherit its component and injection
 * hook.
 */
package com.selrofen.app.ui;

public abstract class InjectableBaseActivity
        extends InjectableAppCompatActivity {
}
