/*
 * This file defines how install outcomes reach the user and implements it with system
 * notifications. Both outcomes go through post. post makes sure the channel exists, then notifies
 * under an id derived from the package name, so a later result for the same package replaces the
 * earlier notice.
 */
package glance.internal.appinstall.sdk

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

/** Tells the user how an install ended. */
interface InstallNotifier {
    fun notifyInstallFailed(appName: String?, packageName: String)
    fun showInstallSucceeded(sticky: Boolean, appName: String?, packageName: String)
}

/** Posts the install result on the "glance_app_install" channel, one notification per package. */
class AppInstallNotifier(private val context: Context) : InstallNotifier {
    private val notificationManager by lazy {
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * A failure notice is never sticky. When there is no app name, the package name becomes the
     * title.
     */
    override fun notifyInstallFailed(appName: String?, packageName: String) =
        post(packageName, appName ?: packageName, "Install failed", false)

    override fun showInstallSucceeded(sticky: Boolean, appName: String?, packageName: String) =
        post(packageName, appName ?: packageName, "Installed", sticky)

    private fun post(packageName: String, title: String, text: String, sticky: Boolean) {
        // Creating a channel that already exists with this id does not add a second one. Calling
        // this on every post ensures the channel exists before notify.
        notificationManager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, "App installs", NotificationManager.IMPORTANCE_DEFAULT)
        )
        val notification = Notification.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_download_done)
            .setContentTitle(title)
            .setContentText(text)
            .setOngoing(sticky)
            .setAutoCancel(!sticky)
            .build()
        notificationManager.notify(packageName.hashCode(), notification)
    }

    companion object {
        const val CHANNEL_ID = "glance_app_install"
    }
}
