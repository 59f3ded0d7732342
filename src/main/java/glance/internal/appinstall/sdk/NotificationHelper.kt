/*
 * This interface declares the app-install notifications: the app-open notice, the feedback notice,
 * a post-install notice that may be delayed, and cancelling a notification by its id.
 */
package glance.internal.appinstall.sdk

import glance.content.sdk.model.AppMeta
import glance.internal.sdk.config.AppOpenNotificationConfig

/** The app-install notifications (OciNotificationManagerImpl). */
interface NotificationHelper {
    fun showAppOpenNotification(appPackageId: String, config: AppOpenNotificationConfig)
    fun showFeedbackCustomNotification(appMeta: AppMeta): Int
    fun schedulePostInstallNotification(appMeta: AppMeta, delaySeconds: Int?)
    fun cancelNotification(notificationId: Int)
}
