/*
 * A base activity that can show over the lock screen and closes itself when the screen turns off.
 * onCreate registers one ScreenOffReceiver for the SCREEN_OFF broadcast, and its onReceive calls
 * finish on the enclosing activity. Both finish and onDestroy unregister that same receiver, so
 * whichever runs second fails, and the failure is caught.
 */
package com.selrofen.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import glance.internal.sdk.commons.util.IntentCompat;
import glance.internal.sdk.commons.Logger;

public abstract class DismissOnScreenOffActivity extends AppCompatActivity {
    /**
     * One receiver per activity instance; the same object has to be passed to register and to
     * unregister, which is why it is kept in a field.
     */
    public final ScreenOffReceiver dismissReceiver = new ScreenOffReceiver();

    public final class ScreenOffReceiver extends BroadcastReceiver {
        public ScreenOffReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            // As an inner, non-static class, the receiver reaches the enclosing activity and
            // finishes it.
            DismissOnScreenOffActivity.this.finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        try {
            // Stops SCREEN_OFF callbacks as soon as the activity finishes. If registration failed
            // or the receiver is already gone, Android throws IllegalArgumentException, which is
            // caught and printed here.
            unregisterReceiver(this.dismissReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requestFeature must run before any content view is set, so subclasses set their layout
        // only after calling super.onCreate.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setShowWhenLocked(true);
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.SCREEN_OFF");
            // If registration throws, the exception is only logged: the activity still opens but
            // will not close on screen off.
            IntentCompat.registerReceiverCompat(this, this.dismissReceiver, intentFilter, false);
        } catch (Exception e) {
            Logger.logException(e, "Exception while register activityDismissReceiver");
        }
    }

    @Override
    public final void onDestroy() {
        // When finish has already unregistered the receiver, this call throws and the catch
        // absorbs it. It does the real work only when the activity is destroyed without going
        // through finish; being final, it cannot be overridden.
        super.onDestroy();
        try {
            unregisterReceiver(this.dismissReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
