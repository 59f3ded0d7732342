/*
 * Lists the download, installation and app-open events that a received OCI broadcast can report.
 */
package glance.appinstall.receiver

import androidx.annotation.Keep

@Keep
enum class OciBroadcastAction {
    DOWNLOAD_STARTED,
    DOWNLOAD_CANCELLED,
    DOWNLOAD_PAUSED,
    DOWNLOAD_COMPLETED,
    DOWNLOAD_FAILED,

    INSTALLATION_STARTED,
    INSTALLATION_COMPLETED,
    INSTALLATION_FAILED,

    APP_OPENED
}
