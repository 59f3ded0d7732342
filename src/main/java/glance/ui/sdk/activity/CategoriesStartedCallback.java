/*
 * Sends a "categories_activity_started" event, stamped with the current time and carrying the
 * bundle given at construction. Unlike CategoriesEndedCallback, run makes no initialization check
 * of its own.
 */
package glance.ui.sdk.activity;

import android.os.Bundle;

import glance.sdk.GlanceController;
import glance.sdk.GlanceSdkRegistry;
import glance.ui.sdk.utils.VoidTask;

public final class CategoriesStartedCallback implements VoidTask {

    public final Bundle analyticsBundle;

    public CategoriesStartedCallback(Bundle bundle) {
        this.analyticsBundle = bundle;
    }

    @Override
    public final void run() {
        ((GlanceController) GlanceSdkRegistry.getGlanceSdk()).getAnalytics().trackEvent(System.currentTimeMillis(), analyticsBundle, "categories_activity_started");
    }
}
