/*
 * Fills the receiver's injected fields once, before its first broadcast is handled, by
 * double-checked locking on a volatile flag.
 */
package com.selrofen.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

/**
 * Injects Type2ToType4Receiver from the application component on the first broadcast.
 */
public abstract class BaseReceiver extends BroadcastReceiver {
    public volatile boolean injected = false;
    public final Object lock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!this.injected) {
            synchronized (this.lock) {
                // Checked again under the lock, so broadcasts racing past the first check inject
                // only once.
                if (!this.injected) {
                    Type2ToType4Injector injector =
                            (Type2ToType4Injector) BroadcastReceiverComponentManager.generatedComponent(context);
                    injector.injectType2ToType4Receiver((Type2ToType4Receiver) this);
                    // Set only after injection succeeds; if it throws, the next broadcast tries
                    // again.
                    this.injected = true;
                }
            }
        }
    }
}
