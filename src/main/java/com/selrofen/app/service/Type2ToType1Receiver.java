/*
 * Handles the com.selrofen.app.type2.type1.enable broadcast by updating lock-screen state in a
 * background coroutine, after the base class has done its one-time injection.
 */
package com.selrofen.app.service;

import android.content.Context;
import android.content.Intent;


import glance.internal.sdk.commons.Logger;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class Type2ToType1Receiver extends InjectedBroadcastReceiver {
    public static final Companion Companion = new Companion();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs first so injection is complete before the intent is looked at.
        super.onReceive(context, intent);
        Logger.log("Type2ToType1Receiver", "received " + (intent != null ? intent.getAction() : null));
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        // Only this exact action is handled.
        if (action != null && action.equals("com.selrofen.app.type2.type1.enable")) {
            // goAsync keeps the broadcast open after onReceive returns; the pending result goes to
            // updateLockscreenState along with the context.
            PendingResult pendingResult = goAsync();
            if (context != null) {
                // GlobalScope binds the work to no lifecycle, and Dispatchers.IO keeps it off the
                // thread that called onReceive.
                BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        (scope, continuation) -> UpdateLockscreenStateKt.updateLockscreenState(context, pendingResult, continuation));
            }
        }
    }

    /**
     * Empty holder with a private constructor; its one instance is the static Companion field.
     */
    public static final class Companion {
        private Companion() {}
    }
}
