/*
 * Forwards the context-available callback to injectActivity(); any repeat guard lives in that
 * method, not in this listener.
 */
package com.selrofen.app.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class RoutingBaseInjectListener implements OnContextAvailableListener {
    public final RoutingBaseHiltActivity activity;

    public RoutingBaseInjectListener(RoutingBaseHiltActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.injectActivity();
    }
}
