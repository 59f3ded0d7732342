/*
 * Broadcast receiver that turns preload broadcasts into callback calls: the loaded action becomes
 * a Success or Failed result for one package, the finish action signals the end, and any other
 * action is logged at info level. A null intent is ignored.
 */
package glance.sdk.appinstall.preload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import glance.internal.sdk.commons.Logger;

/**
 * @exclude
 */
public final class AppPreloadEventReceiver extends BroadcastReceiver {

    /**
     * May be null, in which case each event is logged and then dropped.
     */
    public final PreloadCallbacks callback;

    static {
        new Companion(0);
    }

    public AppPreloadEventReceiver(PreloadCallbacks callback) {
        this.callback = callback;
    }

    public interface PreloadCallbacks {
        void onEvent(PreloadResult result);

        void onFinished();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d("onReceive: intent=" + intent);
        if (intent != null) {
            String action = intent.getAction();
            // A null action is mapped to the empty string because switching on a null String
            // throws NullPointerException; it then reaches the default branch.
            switch (action != null ? action : "") {
                case "com.lock.screen.app.loaded":
                    String packageName = intent.getStringExtra("packageName");
                    // A missing success extra counts as false, so such an intent yields Failed,
                    // with a null failure type if failure_type is absent too.
                    boolean success = intent.getBooleanExtra("success", false);
                    String failureType = intent.getStringExtra("failure_type");
                    if (success) {
                        if (callback != null) {
                            callback.onEvent(new PreloadResult.Success(packageName));
                        }
                    } else {
                        if (callback != null) {
                            callback.onEvent(new PreloadResult.Failed(packageName, failureType));
                        }
                    }
                    break;
                case "com.lock.screen.app.loaded.finish":
                    if (callback != null) {
                        callback.onFinished();
                    }
                    break;
                default:
                    Logger.i("Unknown action received: " + intent);
            }
        }
    }

    public static final class Companion {
        public Companion(int i) {
            this();
        }

        private Companion() {
        }
    }
}
