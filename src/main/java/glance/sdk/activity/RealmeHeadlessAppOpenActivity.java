/*
 * Opens the app named by the launching intent's packageName extra on top of the lock-screen
 * activity, then closes at once. It records the app open, starts the app's launch intent, and
 * reports an install status to the app-install SDK when the launch throws or no package name is
 * given.
 */
package glance.sdk.activity;

import android.os.Bundle;

import glance.internal.sdk.commons.Logger;
import glance.sdk.GlanceSdkRegistry;
import glance.ui.sdk.activity.LockScreenActivity;

import kotlin.Unit;

public final class RealmeHeadlessAppOpenActivity extends LockScreenActivity
{
    static
    {
        new Companion(0);
    }

    public static final class Companion
    {
        public Companion(int i)
        {
            this();
        }

        private Companion()
        {
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String packageName = getIntent().getStringExtra("packageName");
        // Stays null only when no package name came in, which selects the status 6 report below.
        Unit result = null;
        if (packageName != null) {
            GlanceSdkRegistry.getAppInstallSdk().trackAppOpen(packageName);
            try {
                // Any exception while starting the app is caught, logged and reported as status 7
                // for that package.
                startActivity(getPackageManager().getLaunchIntentForPackage(packageName));
            } catch (Exception e) {
                Logger.i("Exception in launchApplication for package id : %s", packageName);
                GlanceSdkRegistry.getAppInstallSdk().setInstallStatus(7, packageName);
            }
            result = Unit.INSTANCE;
        }
        if (result == null) {
            GlanceSdkRegistry.getAppInstallSdk().setInstallStatus(6, "");
        }
        // Reached on every path, so the activity never stays open.
        finish();
    }
}
