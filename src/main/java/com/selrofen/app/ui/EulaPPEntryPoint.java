/*
 * Declares the inject call EulaPPDialogInjectListener makes on the activity component.
 */
package com.selrofen.app.ui;

public interface EulaPPEntryPoint {
    void injectEulaPP();
}
