/*
 * This interface is the app-install engine's contract. It covers lifecycle calls, queueing,
 * downloading, cancelling and aborting installs, recording results, install details, app opens and
 * screen events, and firing beacons with retry. Per-package calls take the package name, while
 * glance, campaign and impression ids tie an install back to the content that offered it.
 * Registered InstallListeners hear each download and install step.
 */
package glance.internal.appinstall.sdk;

import android.net.Uri;

import glance.content.sdk.model.AppMeta;
import glance.content.sdk.model.OciAppInfo;
import glance.internal.sdk.config.OciAppConfig;

import java.util.List;

/**
 * The app-install engine the SDK exposes (GlanceSdkRegistry.getAppInstallSdk, AppInstallSdk.getSdk);
 * AppInstallManager2 implements it.
 */
public interface AppInstallManager {

    void initialize();
    void start();
    void stop();
    void reset();
    void queueAppInstall(String glanceId, String packageName, String impressionId, boolean deviceBootCompleted);
    boolean isInstalling(String packageName);
    void clearPendingInstalls();
    void addInstallListener(InstallListener isl);
    void removeInstallListener(InstallListener isl);
    void saveOciAppInfo(OciAppInfo ociAppInfo, String installerId);
    void cancelAppInstall(String appPackage);
    void onInstallSucceeded(String appPackageName);
    void onInstallCompleted(String packageName);
    void cancelNotification(String packageName);
    void notifyInstallProgress(int state, String packageName, String reason);
    void recordInstallDetails(String impressionId, String data, String extraParameter1, String extraParameter2, String extraParameter3, String extraParameter4, String extraParameter5, String extraParameter6);
    boolean hasActiveInstalls();
    boolean hasPendingInstalls();
    boolean isInstallQueued(String appPackageName);
    boolean isInstallPending(String appPackageName);
    void enqueueAppInstall(AppMeta appMeta, String campaignId, String impressionId);
    void startAppDownload(AppMeta appMeta, String campaignId, String impressionId, Uri uri);
    /**
     * SubmitAppTask takes the same arguments as this call. Its run stores the app with its
     * OciAppConfig and installer id, then starts the package download.
     */
    void saveAppWithConfig(AppMeta appMeta, OciAppConfig ociAppConfig, String campaignId, String impressionId, String installerId);
    void recordInstallResult(int versionCode, String downloadUrl, String channelId, String notificationTitle, boolean forceUpdate);
    void updateInstallPackage(String packageName, String deeplink);
    void clearInstallState(String glanceId);
    void abortInstall(String packageName);
    /**
     * The callers shown pass the current time in milliseconds as timeStamp. ReferrerBeaconTask may
     * pass a null list when a package has no beacons. SubmitAppTask puts its campaign id in the
     * glanceId slot.
     */
    void scheduleRetry(List<String> beaconList, String glanceId, String impressionId, long timeStamp);
    void setInstallStatus(int status, String glanceId);
    void trackAppOpen(String packageName);
    int getInstallAttempts(String appPackage);
    void updateGlanceId(String appPackageName, String deeplink);
    /** One app-install screen event (e.g. the confirmation's render or a tap) with its extras and parameters. */
    void trackEvent(String eventType, String interaction, String packageName, String glanceId, String impressionId,
                    String source, java.util.Map<String, ?> extras, java.util.Map<String, ?> params);

    /**
     * Hears the download and install steps of an app package; called on the main thread.
     */
    interface InstallListener {
        void onDownloadStarted(String packageName);

        void onDownloadFinished(String packageName);

        void onDownloadComplete(String packageName);

        /**
         * InstallListenerNotifyTask calls this on every registered listener, with the package name
         * and the reason the task was built with.
         */
        void downloadFailed(String packageName, String reason);

        void onInstallSucceeded(String packageName);

        void onInstallCancelled(String packageName);
    }
}
