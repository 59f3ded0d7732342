package glance.internal.appinstall.sdk

/** The app installs the SDK runs for its pages (one-click install). */
object InstallAppsHolder {
    /** A page told of each step of an install it asked for, by package name. */
    interface Listener {
        fun onDownloadFailed(packageName: String, status: String)
        fun onInstallQueued(packageName: String)
        fun onInstallCompleted(packageName: String)
        fun onDownloadCancelled(packageName: String)
        fun onInstallFailed(packageName: String, status: String)
        fun onInstallSubmitted(packageName: String)
        fun onDownloadCompleted(packageName: String)
        fun onDownloadSubmitted(packageName: String)
    }
}
