package glance.internal.appinstall.sdk;

import android.content.Context;

/**
 * Downloads app packages through the system DownloadManager; a download not (yet) started has
 * INVALID_DOWNLOAD_ID.
 */
public final class AppPackageDownloader {
    public static final long INVALID_DOWNLOAD_ID = -1L;

    public final Context context;

    public AppPackageDownloader(Context context) {
        this.context = context;
    }
}
