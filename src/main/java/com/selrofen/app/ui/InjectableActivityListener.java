/*
 * Forwards the activity's context-available callback to injectActivity(), which dispatches to the
 * most derived override, so subclasses choose what gets injected.
 */
package com.selrofen.app.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class InjectableActivityListener implements OnContextAvailableListener {
    public final InjectableAppCompatActivity activity;

    public InjectableActivityListener(InjectableAppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.injectActivity();
    }
}
