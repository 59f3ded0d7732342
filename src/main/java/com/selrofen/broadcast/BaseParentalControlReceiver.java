/*
 * Broadcast receiver base that, on the first onReceive, fetches the Hilt component for the context
 * and calls its inject hook, at most once per receiver instance.
 */
package com.selrofen.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

public abstract class BaseParentalControlReceiver extends BroadcastReceiver {

    public volatile boolean injected = false;

    public final Object componentLock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {

        // The volatile read skips the lock once injected; the recheck under componentLock stops
        // two concurrent broadcasts from both injecting.
        if (this.injected) {
            return;
        }

        synchronized (this.componentLock) {
            if (this.injected) {
                return;
            }

            BroadcastEntryPoint component =
                    (BroadcastEntryPoint) BroadcastReceiverComponentManager.generatedComponent(context);
            ParentalControlReceiver receiver = (ParentalControlReceiver) this;
            component.injectReceiver();
            // The flag is set only after injectReceiver returns, so an exception leaves it false
            // and the next broadcast tries again.
            this.injected = true;
        }
    }
}
