/*
 * Sends an analytics event marking the end of the categories screen. run does nothing unless
 * GlanceSdkRegistry reports the SDK initialized; otherwise the "categories_activity_ended" event
 * is stamped with the current time and carries the stored duration under "duration".
 */
package glance.ui.sdk.activity;

import android.os.Bundle;

import glance.sdk.GlanceController;
import glance.sdk.GlanceSdkRegistry;
import glance.ui.sdk.utils.VoidTask;

public final class CategoriesEndedCallback implements VoidTask {

    public final long durationMillis;

    public CategoriesEndedCallback(long durationMillis) {
        this.durationMillis = durationMillis;
    }

    @Override
    public final void run() {
        if (GlanceSdkRegistry.isInitialized()) {
            Bundle bundle = new Bundle();
            bundle.putLong("duration", durationMillis);
            ((GlanceController) GlanceSdkRegistry.getGlanceSdk()).getAnalytics().trackEvent(System.currentTimeMillis(), bundle, "categories_activity_ended");
        }
    }
}
