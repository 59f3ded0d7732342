/*
 * The app-install SDK is set up from the installer hooks, download receiver, preferences, job
 * scheduler, API key and HTTP client held here in public mutable fields. Builder only exposes one
 * fresh instance for the caller to fill in field by field.
 */
package glance.internal.appinstall.sdk;

import android.content.SharedPreferences;

import glance.appinstall.sdk.InstallComponent;
import glance.appinstall.sdk.InstallLauncher;
import glance.appinstall.sdk.InstallLifecycle;
import glance.internal.sdk.commons.DownloadReceiver;
import glance.internal.sdk.commons.job.TaskScheduler;

import okhttp3.OkHttpClient;

/**
 * Settings GlanceSdk hands to AppInstallSdk; AppInstallModule reads them. clone() is shallow.
 */
public final class AppInstallConfig implements Cloneable {
    public InstallComponent appInstaller;
    public InstallLifecycle appInstallClient;
    public InstallLauncher appInstallHelper;
    public DownloadReceiver downloadReceiver;
    public SharedPreferences preferences;
    public TaskScheduler taskScheduler;
    public String apiKey;
    public OkHttpClient httpClient;

    @Override
    public AppInstallConfig clone() {
        try {
            return (AppInstallConfig) super.clone();
        } catch (CloneNotSupportedException e) {
            // This cannot happen, because the class implements Cloneable. The checked exception is
            // turned into an AssertionError so that clone need not declare it.
            throw new AssertionError(e);
        }
    }

    public static final class Builder {
        public final AppInstallConfig config = new AppInstallConfig();
    }
}
