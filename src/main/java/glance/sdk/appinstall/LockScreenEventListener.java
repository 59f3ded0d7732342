/*
 * Turns intents about the lock-screen install UI into tracking events and controller actions. Each
 * incoming intent first stops and clears the controller's pending confirmation timer. The action
 * then decides whether to track a show, show-failure or hide event, release resources on hide, or
 * pass a confirmed install to the callback and show a toast. Tracking is skipped when the
 * controller has no sink.
 */
package glance.sdk.appinstall;

import android.content.Intent;

import glance.internal.sdk.commons.Logger;
import glance.sdk.appinstall.oaps.OapsEventReceiver;

public final class LockScreenEventListener implements OapsEventReceiver.IntentListener {

    public final RealmeAppInstallUtils controller;

    public LockScreenEventListener(RealmeAppInstallUtils realmeAppInstallUtils) {
        this.controller = realmeAppInstallUtils;
    }

    @Override
    public final void onIntent(Intent intent) {
        String action = null;
        // Runs before the action is read, so even a null or unknown intent stops the timer.
        if (controller.confirmationTimer != null) {
            controller.confirmationTimer.stop();
            controller.confirmationTimer = null;
        }
        if (intent != null)
        {
            action = intent.getAction();
        }
        if (action != null) {
            switch (action) {
                case "com.lock.screen.show.ui":
                    if (controller.getSink() != null) {
                        controller.getSink().trackEvent("onFocus_show",
                                null,
                                controller.getTrackingParams());
                    }
                    return;
                case "com.lock.screen.show.ui.error":
                    // A missing failure_type extra is reported as "1".
                    String reason = String.valueOf(intent.getIntExtra("failure_type", 1));
                    if (controller.getSink() != null) {
                        controller.getSink().trackEvent("onFocus_show_fail", reason,
                                controller.getTrackingParams());
                    }
                    return;
                case "com.lock.screen.hide.ui":
                    if (controller.getSink() != null) {
                        controller.getSink().trackEvent("onFocus_hide", null,
                                controller.getTrackingParams());
                    }
                    // Hide is the only action that releases the controller's resources, and it
                    // does so after tracking.
                    controller.releaseResources();
                    return;
                case "com.lock.screen.confirmed.install.later":
                    confirmed(intent);
                    // The flag tells the toast whether the user chose install later (true) or
                    // install now (false).
                    controller.showConfirmationToast(true);
                    return;
                case "com.lock.screen.confirmed.install.now":
                    confirmed(intent);
                    controller.showConfirmationToast(false);
                    return;
            }
        }
        // Reached for a null intent, a null action or any unmatched action, because every matched
        // case returns.
        Logger.i("Unknown action received (" + (intent != null ? intent.getAction() : null) + ")");
    }

    /** The user confirmed the install in the market's dialog: the install delegate that asked is told. */
    private void confirmed(Intent intent) {
        // Does nothing without a callback; a missing pkg extra is sent as an empty string, with
        // the current time and the fixed label glance_content.
        if (controller.getCallback() != null) {
            String packageName = intent.getStringExtra("pkg");
            controller.getCallback().onInstallCta(packageName != null ? packageName : "", System.currentTimeMillis(), "glance_content");
        }
    }
}
