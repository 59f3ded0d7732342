/*
 * On the owner's first context callback, sets its injected flag and calls inject on the generated
 * component.
 */
package com.selrofen.app.ui.slide;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class PictorialSlideContextListener implements OnContextAvailableListener {

    public final PictorialSlideBaseActivity owner;

    public PictorialSlideContextListener(PictorialSlideBaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {

        PictorialSlideBaseActivity baseActivity = this.owner;

        if (baseActivity.injected) {
            return;
        }

        // The flag is set before injecting, so a repeated callback returns early instead of
        // injecting twice.
        baseActivity.injected = true;
        // Throws ClassCastException unless the component implements PictorialSlideInjector and the
        // owner is a PictorialSlideActivity.
        PictorialSlideInjector component =
                (PictorialSlideInjector) baseActivity.generatedComponent();
        PictorialSlideActivity activity = (PictorialSlideActivity) baseActivity;
        component.inject();
    }
}
