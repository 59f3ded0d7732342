/*
 * On the activity's first context-available callback, marks it injected and runs injectEulaPP on
 * its component cast to EulaPPEntryPoint.
 */
package com.selrofen.app.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class EulaPPDialogInjectListener implements OnContextAvailableListener {
    public final EulaPPDialogHiltBase activity;

    public EulaPPDialogInjectListener(EulaPPDialogHiltBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (activity.injected) {
            return;
        } else {
            // Marked before injecting, so repeat callbacks return early even if the inject call
            // threw.
            activity.injected = true;
            ((EulaPPEntryPoint) activity.generatedComponent())
                    .injectEulaPP();
        }
    }
}
