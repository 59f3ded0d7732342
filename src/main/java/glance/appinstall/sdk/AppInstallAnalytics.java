package glance.appinstall.sdk;

import android.content.Context;
import android.content.Intent;

import glance.content.sdk.model.AppCta;
import glance.content.sdk.model.AppMeta;
import glance.internal.sdk.config.ConfigApi;
import glance.internal.sdk.config.OciAppConfig;
import glance.ui.sdk.utils.AppInstallUtilsCallback;

/**
 * The app install helper the UI SDK gets at start (RealmeAppInstallUtils is the vendor one).
 */
public abstract class AppInstallAnalytics {

    /** Where the helper reports to the screen that uses it; null until that screen sets it. */
    private Sink sink;

    public Sink getSink() {
        return sink;
    }

    public void setSink(Sink sink) {
        this.sink = sink;
    }

    /** Told when the user confirms the install in the market's dialog; set by the UI's install delegate. */
    private AppInstallUtilsCallback callback;

    public AppInstallUtilsCallback getCallback() {
        return callback;
    }

    public void setCallback(AppInstallUtilsCallback callback) {
        this.callback = callback;
    }

    /**
     * Takes the confirmed app (appCta, or the one handleAppInstall was last given when null) for install with its config;
     * answers whether there was one to take.
     */
    public abstract boolean handleAppCta(AppCta appCta, Context activityContext, OciAppConfig ociAppConfig,
                                         String glanceId, String impressionId);

    public abstract void handleAppInstall(AppCta appCta, Context activityContext, ConfigApi configApi,
                                          String glanceId, String impressionId);

    public abstract void stopConfirmationTimer();

    public abstract void release();

    public abstract void sendUnlockStatus(String packageName, boolean unlockSuccess);

    /** The screen's side: opens a fallback link, records an install-dialog event, shows the confirmation toast. */
    public interface Sink {
        void redirect(Intent intent);

        void trackEvent(String event, String value, String params);

        void onConfirmationToast(AppMeta appMeta, boolean isShow, String message);
    }
}
