/*
 * Broadcast receiver that logs each received intent and hands it to whatever listener is set at
 * that moment; with no listener the intent is only logged.
 */
package glance.sdk.appinstall.oaps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import glance.internal.sdk.commons.Logger;

/**
 * @exclude
 */
public final class OapsEventReceiver extends BroadcastReceiver {

    /**
     * Public and mutable; set it before broadcasts arrive, since intents received while it is null
     * are dropped.
     */
    public IntentListener listener;

    static {
        new Companion(0);
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        Logger.d("onReceive: intent=" + intent);
        if (listener != null) {
            listener.onIntent(intent);
        }
    }

    public interface IntentListener {
        void onIntent(Intent intent);
    }

    public static final class Companion {
        public Companion(int i) {
            this();
        }

        private Companion() {
        }
    }
}
