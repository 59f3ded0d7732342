/*
 * Holds one app package's campaign data, install flags, nudge counters and download progress. It
 * is either built from an AppMeta or left empty for Gson to fill. The shorter constructor passes a
 * null source to the longer one, which copies the package name, app name and beacons out of the
 * AppMeta and stamps both times with the current clock.
 */
package glance.internal.appinstall.sdk.store.room.entity;

import android.net.Uri;

import glance.content.sdk.model.AppBeacons;
import glance.content.sdk.model.AppMeta;
import glance.internal.sdk.config.OciAppConfig;

/**
 * One app package the SDK downloads and installs, keyed by package name. AppPackageDao_Impl keeps
 * the state, download id, attempts and times in their own columns and the rest as JSON.
 */
public class AppPackageEntity {
    public String packageName;
    public String appName;
    public String glanceId;
    public String impressionId;
    public String source;
    public AppMeta appMeta;
    public AppBeacons appBeacons;
    public OciAppConfig ociAppConfig;
    /**
     * Gson skips transient fields, so the URI column is the only place the Uri is stored.
     */
    public transient Uri uri;
    /**
     * Boxed so it can be null before a download starts or after clearByKey.
     */
    public Long downloadId;
    public int state;
    public int attempts;
    public int networkType;
    public boolean showInstallNotification;
    public boolean isSelfUpdate;
    public boolean installNotificationShown;
    /**
     * Stays -1 until NudgeScreenScheduler sets it to the package name's hash.
     */
    public int nudgeId = -1;
    public int nudgeScreenCount;
    public int nudgeScheduleCount;
    public int appOpenNudgeCount;
    public long createdAt;
    public long updatedAt;

    public AppPackageEntity() {
    }

    public AppPackageEntity(AppMeta appMeta, String glanceId, String impressionId, Uri uri, int networkType,
                            boolean showInstallNotification, OciAppConfig ociAppConfig) {
        this(appMeta, glanceId, impressionId, uri, networkType, showInstallNotification, null, ociAppConfig);
    }

    public AppPackageEntity(AppMeta appMeta, String glanceId, String impressionId, Uri uri, int networkType,
                            boolean showInstallNotification, String source, OciAppConfig ociAppConfig) {
        this.appMeta = appMeta;
        // appMeta must be non-null, because it is dereferenced here.
        this.packageName = appMeta.getPackageName();
        this.appName = appMeta.getAppName();
        this.appBeacons = appMeta.getAppBeacons();
        this.glanceId = glanceId;
        this.impressionId = impressionId;
        this.uri = uri;
        this.networkType = networkType;
        this.showInstallNotification = showInstallNotification;
        this.source = source;
        this.ociAppConfig = ociAppConfig;
        // Self updates are saved under the campaign id "app_update_<versionCode>".
        this.isSelfUpdate = glanceId != null && glanceId.startsWith("app_update_");
        this.createdAt = System.currentTimeMillis();
        // The DAO's insert writes its own clock into UPDATED_AT, and read takes the value back
        // from that column.
        this.updatedAt = this.createdAt;
    }
}
