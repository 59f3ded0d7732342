/*
 * Short-lived activity that dismisses the keyguard and closes itself at the first sign of
 * activity. onCreate shows an empty layout and sets window flags to dismiss the keyguard, adding
 * translucent status and dim-behind on a secure device. It finishes on a touch of the content
 * body, on back, or on a screen-off or user-present broadcast received while started. It also
 * finishes on resume if accessibility is disabled. finish unregisters the receiver, suppresses the
 * exit animation and clears the window flags.
 */
package glance.ui.sdk.activity;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import glance.internal.sdk.commons.Logger;
import glance.internal.sdk.commons.util.IntentCompat;
import glance.render.sdk.utils.AccessibilityUtil;
import glance.sdk.commons.BaseActivity;
import glance.ui.sdk.LayoutIds;
import glance.ui.sdk.ViewIds;

public class UnlockActivity extends BaseActivity implements View.OnTouchListener {

    /**
     * One receiver instance is reused, so the object registered in onStart is the same one
     * unregistered in onStop and finish.
     */
    public final UnlockReceiver screenOffReceiver = new UnlockReceiver();

    /**
     * An inner class, so onReceive finishes the enclosing activity.
     */
    public final class UnlockReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(UnlockActivity.class.getName(), "Unlock activity created");
        setContentView(LayoutIds.layout_empty);
        KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        if (km.isDeviceSecure()) {
            Log.i(UnlockActivity.class.getName(), "device secure");
            Window window = getWindow();
            // Passing the same value as flags and mask sets exactly these three bits and leaves
            // the other window flags unchanged.
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            Log.i(UnlockActivity.class.getName(), "device unsecure");
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        }
        findViewById(ViewIds.content_body).setOnTouchListener(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Checked on every resume, so turning accessibility off while away closes the activity
        // when it returns.
        if (!AccessibilityUtil.isEnabled(this)) {
            finish();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            intentFilter.addAction(Intent.ACTION_USER_PRESENT);
            // Registered in onStart and removed in onStop, so broadcasts finish the activity only
            // while it is started.
            IntentCompat.registerReceiverCompat(getApplicationContext(), screenOffReceiver, intentFilter, true);
        } catch (Exception e) {
            Logger.warn(e, "Exception while register receiver");
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        try {
            // finish and onStop both unregister, and the second attempt throws; that exception is
            // swallowed.
            getApplicationContext().unregisterReceiver(screenOffReceiver);
        } catch (Exception e) {
            // receiver may not be registered
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        finish();
        // Returning true consumes the touch after finishing.
        return true;
    }

    @Override
    public final void onBackPressed() {
        Log.i(UnlockActivity.class.getName(), "back pressed");
        super.onBackPressed();
        finish();
    }

    @Override
    public final void finish() {
        try {
            getApplicationContext().unregisterReceiver(screenOffReceiver);
        } catch (Exception e) {
            // receiver may not be registered
        }
        super.finish();
        // Called right after super.finish() so the activity closes without an exit animation.
        overridePendingTransition(0, 0);
        // Both clearFlags calls run after super.finish(), while the window still exists.
        getWindow().clearFlags(71303168);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }
}
