/*
 * Runs the service injection once per receiver instance, on its first onReceive.
 */
package com.selrofen.app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InjectedBroadcastReceiver extends BroadcastReceiver {
    public volatile boolean isInjected = false;
    public final Object lock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Double-checked locking: the volatile flag skips the lock once injection is done, and the
        // inner check stops two concurrent first deliveries from injecting twice.
        if (!this.isInjected) {
            synchronized (this.lock) {
                if (!this.isInjected) {
                    ServiceInjector injector = (ServiceInjector) dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager.generatedComponent(context);
                    Type2ToType1Receiver receiver = (Type2ToType1Receiver) this;
                    injector.injectService();
                    // Set only after injectService returns, so a failed injection is tried again
                    // on the next broadcast.
                    this.isInjected = true;
                }
            }
        }
    }
}
