package glance.ui.sdk.handler;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import glance.sdk.GlanceSdkRegistry;

/**
 * A Runnable that waits for the SDK to be initialized before handling a URI.
 * It either handles the URI right away or retries after a delay, giving up after a few attempts.
 */
public final class BeaconRetryRunnable implements Runnable {
    public final BeaconSession controller;
    public final Uri uri;
    public final Handler handler;

    /**
     * @param controller The parent controller instance.
     * @param uri        The URI to be handled.
     * @param handler    The handler to post the retry runnable to.
     */
    public BeaconRetryRunnable(BeaconSession controller, Uri uri, Handler handler) {
        this.controller = controller;
        this.uri = uri;
        this.handler = handler;
    }

    @Override
    public void run() {
        // The URI is handled only once the SDK reports it is initialized; until then each run
        // either reschedules itself or gives up.
        if (GlanceSdkRegistry.isInitialized()) {
            // This is the number of failed checks before success, from 0 to 3, and it is sent with
            // the "initiated" event.
            final int retryCount = this.controller.retryCount;

            // Log the initiated event with the retry count in the bundle
            Bundle bundle = new Bundle();
            bundle.putInt("retryCount", retryCount);
            this.controller.eventLogger.log("initiated", null, bundle);

            // Handle the URI now that the SDK is ready
            this.controller.handleUri(this.uri);
        } else {
            // SDK not initialized, check retry attempts
            this.controller.retryCount++;

            // The count goes up before this check, so up to four checks run in all. With three 400
            // ms delays between them, that is about 1200 ms before the activity is finished.
            if (this.controller.retryCount <= 3) {
                // Not done retrying, schedule the next attempt
                handler.postDelayed(this, 400);
            } else {
                // Max retries exceeded, finish the controller's activity
                this.controller.activity.finish();
            }
        }
    }
}
