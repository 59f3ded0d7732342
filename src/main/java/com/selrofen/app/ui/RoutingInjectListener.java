/*
 * Forwards a VendorRoutingHiltBase's context-available callback to its injectActivity(), whose
 * injected3 flag stops injection after the first call.
 */
package com.selrofen.app.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class RoutingInjectListener implements OnContextAvailableListener {
    public final VendorRoutingHiltBase activity;

    public RoutingInjectListener(VendorRoutingHiltBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.injectActivity();
    }
}
