/*
 * Builds and posts the app-install notifications, and schedules a delayed post-install one through
 * AlarmManager. Notification ids and PendingIntent request codes all use the package name's
 * hashCode. So a later notification for the same package replaces the earlier one, and
 * cancelNotification can remove it by that id. The nested receiver turns the three action strings
 * carried by the PendingIntents back into AppInstallSdk calls, and only when the SDK is
 * initialized. Large icons start from the installed app's icon and are replaced by an icon fetched
 * from a URL on the calling thread when that fetch succeeds.
 */
package glance.internal.appinstall.sdk

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.widget.RemoteViews
import glance.appinstall.sdk.AppInstallSdk
import glance.content.sdk.model.AppMeta
import glance.internal.sdk.appinstall.AppInstallDrawables
import glance.internal.sdk.appinstall.AppInstallIds
import glance.internal.sdk.appinstall.AppInstallLayouts
import glance.internal.sdk.appinstall.AppInstallStrings
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.util.DeviceUtil
import glance.internal.sdk.commons.util.IntentCompat
import glance.internal.sdk.config.AppOpenNotificationConfig
import java.net.URL
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Shows, schedules and cancels the app install related notifications.
 */
class OciNotificationManagerImpl @Inject constructor(private val context: Context) :
  NotificationHelper {

  /**
   * Lazy, so the system service is looked up on first use and not at injection.
   */
  private val notificationManager by lazy {
    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
  }

  /**
   * Returns null both when the package has no launcher activity and when the lookup throws, so
   * callers treat both the same way.
   */
  private fun getLaunchIntent(packageId: String) = try {
    context.packageManager.getLaunchIntentForPackage(packageId)
  } catch (e: Exception) {
    Logger.warn("Exception in getLaunchIntent for $packageId: ${e.message}")
    null
  }

  class NotificationBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      val action = intent.action
      // packageId is null when the extra is missing; it is passed on to the SDK unchanged.
      val packageId = intent.getStringExtra("app.package.id")

      when (action) {
        "com.selrofen.cta.click" -> {
          Logger.info("Received notification cta click action for $packageId")
          if (AppInstallSdk.isInitialized())
            AppInstallSdk.getSdk().onInstallCompleted(packageId)
        }

        "com.selrofen.schedule.post.install.notification" -> {
          Logger.info("Received schedule notification action for $packageId")
          if (AppInstallSdk.isInitialized())
            AppInstallSdk.getSdk().onInstallSucceeded(packageId)
        }

        "com.selrofen.notification.dismiss" -> {
          Logger.info("Received notification dismiss action for $packageId")
          if (AppInstallSdk.isInitialized())
            AppInstallSdk.getSdk().cancelNotification(packageId)
        }
      }
    }
  }

  /**
   * Shows a notification that opens the given app
   *
   */
  override fun showAppOpenNotification(
    appPackageId: String,
    config: AppOpenNotificationConfig
  ) {
    Logger.info("showAppOpenNotification for $appPackageId. config: $config")
    val channelId = "glance_app_open"
    val name = "Lumo App Open Notification"

    // Create the NotificationChannel
    val importance = NotificationManager.IMPORTANCE_DEFAULT
    val logoUrl = config.iconUrl
    val appLaunchIntent = getLaunchIntent(appPackageId)
    // Runs on every show; Android keeps the importance of an existing channel id, so the channel
    // keeps its first importance.
    val mChannel = NotificationChannel(channelId, name, importance)
    notificationManager.createNotificationChannel(mChannel)
    // Null when the app has no launch intent; the notification then has neither a content intent
    // nor a CTA button.
    val pendingIntent =
      appLaunchIntent?.let {
        IntentCompat.getActivityPendingIntent(
          context,
          appLaunchIntent,
          appPackageId.hashCode()
        )
      }
    val builder = Notification.Builder(context)
    builder
      .setSmallIcon(AppInstallDrawables.g_logo)
      .setContentTitle(config.title)
      .setContentText(config.description)
      .setAutoCancel(true)

    // Use app icon as default, then override with notificationConfig icon if present
    DeviceUtil.getAppIcon(context, appPackageId)?.let { defaultBitmap ->
      builder.setLargeIcon(DeviceUtil.toBitmap(defaultBitmap))
    }

    // A fetched URL icon replaces the installed-app icon set above; a failed fetch leaves that
    // icon in place.
    logoUrl?.let { url ->
      fetchBitmap(url)?.let { bitmap ->
        builder.setLargeIcon(bitmap)
      }
    }

    pendingIntent?.let {
      builder.setContentIntent(it)

      config.ctaText?.let {text ->
        // Add CTA button to open app
        val action = Notification.Action.Builder(null, text, pendingIntent).build()
        builder.addAction(action)
      }
    }

    builder.setChannelId(channelId)

    // Because the id is the package hashCode, showing again for the same package updates the
    // existing notification instead of adding one.
    notificationManager.notify(appPackageId.hashCode(), builder.build())
  }

  /**
   * To show Post Install Feedback Custom notification to user
   *
   */
  override fun showFeedbackCustomNotification(appMeta: AppMeta): Int {
    Logger.info("showFeedbackCustomNotification for ${appMeta.packageName}")
    val id = "oci_feedback_notification"
    val name = "Lumo OCI Feedback Notification"

    // Create the NotificationChannel
    val importance = NotificationManager.IMPORTANCE_HIGH
    val channel = NotificationChannel(id, name, importance)
    notificationManager.createNotificationChannel(channel)
    val packageName = context.packageName
    val notificationLayout = AppInstallLayouts.notification_layout
    val compactView = RemoteViews(packageName, notificationLayout)
    compactView.setTextViewText(AppInstallIds.app_name, appMeta.appName)

    compactView.setTextViewText(AppInstallIds.app_category,
      appMeta.appDetailedInfo?.categoryInfo?.category)

    // The installed icon is the default; the logo URL below overrides it only if it decodes.
    DeviceUtil.getAppIcon(context, appMeta.packageName)
     ?.let { defaultBitmap ->
       compactView.setImageViewBitmap(AppInstallIds.app_icon, DeviceUtil.toBitmap(defaultBitmap))
     }

    appMeta.appDetailedInfo?.logoUrl?.let { logoUrl ->
      fetchBitmap(logoUrl)?.let { bitmap ->
        Logger.info("app icon loaded!")
        compactView.setImageViewBitmap(AppInstallIds.app_icon, bitmap)
      }
    }

    // Intent to trigger notification cta click action
    compactView.setViewVisibility(AppInstallIds.cta, View.VISIBLE)
    // The CTA and dismiss broadcasts share a request code but differ in action, so Android keeps
    // them as separate PendingIntents. FLAG_UPDATE_CURRENT refreshes the extras of one that
    // already exists.
    val pendingIntentCta = Intent(context, NotificationBroadcastReceiver()::class.java).apply {
      action = "com.selrofen.cta.click"
      putExtra("app.package.id", appMeta.packageName)
    }.let {
      PendingIntent.getBroadcast(
        context,
        appMeta.packageName.hashCode(),
        it,
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
      )
    }
    compactView.setOnClickPendingIntent(AppInstallIds.cta, pendingIntentCta)

    compactView.setTextViewText(AppInstallIds.description,
      context.getString(AppInstallStrings.notification_post_install_text))

    var pendingIntent: PendingIntent? = null

    getLaunchIntent(appMeta.packageName)?.let {
      pendingIntent = IntentCompat.getActivityPendingIntent(
        context,
        it,
        appMeta.packageName.hashCode()
      )
    }

    // Intent to trigger notification dismiss action
    val pendingIntentDismiss =
      Intent(context, NotificationBroadcastReceiver()::class.java).apply {
        action = "com.selrofen.notification.dismiss"
        putExtra("app.package.id", appMeta.packageName)
      }.let {
        PendingIntent.getBroadcast(
          context,
          appMeta.packageName.hashCode(),
          it,
          PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
      }

    val builder = Notification.Builder(context)
      .setCustomContentView(compactView)
      .setSmallIcon(AppInstallDrawables.g_logo)

    // pendingIntent is only assigned when the package has a launch intent.
    pendingIntent?.let { builder.setContentIntent(it) }

    builder
      .setDeleteIntent(pendingIntentDismiss)
      .setAutoCancel(true)
      .setChannelId(id)

    val notification = builder.build()
    // Set after build so the expanded view shows the same custom layout as the compact view.
    notification.bigContentView = compactView

    notificationManager.notify(appMeta.packageName.hashCode(), notification)

    // Same value as the notify id, so the caller can pass it to cancelNotification.
    return appMeta.packageName.hashCode()
  }

  override fun schedulePostInstallNotification(
    appMeta: AppMeta,
    delaySeconds: Int?
  ) {
    Logger.info("Scheduling Post Install Feedback Notification for ${appMeta.packageName}")

    // Create intent that will trigger the notification
    val intent = Intent(context, NotificationBroadcastReceiver::class.java).apply {
      action = "com.selrofen.schedule.post.install.notification"
      putExtra("app.package.id", appMeta.packageName)
    }

    // A null delay means no alarm is scheduled at all; for example, 30 seconds becomes 30000 ms.
    val delayedNotificationInterval = delaySeconds?.let { TimeUnit.SECONDS.toMillis(it.toLong())}

    delayedNotificationInterval?.let { interval ->
      intent.putExtra("app.package.id", appMeta.packageName)
      // Same request code and action as any earlier schedule for this package, so rescheduling
      // reuses that PendingIntent and the new alarm replaces the old one.
      val pendingIntent = PendingIntent.getBroadcast(
        context,
        appMeta.packageName.hashCode(),
        intent,
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
      )

      // With a 30 s delay the window opens 30 s from now and closes 60 s from now; RTC_WAKEUP
      // wakes the device for it.
      val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
      // Schedule the notification within a window starting after the given interval and lasting
      // as long again
      alarmManager.setWindow(
        AlarmManager.RTC_WAKEUP,
        System.currentTimeMillis() + interval,
        interval,
        pendingIntent
      )
    }
  }

  /**
   * Takes the id returned by showFeedbackCustomNotification, or the package hashCode used by
   * showAppOpenNotification.
   */
  override fun cancelNotification(notificationId: Int) {
    notificationManager.cancel(notificationId)
  }

  companion object {
    /**
     * Downloads and decodes on the calling thread and blocks until done. Any exception, or a
     * stream BitmapFactory cannot decode, yields null.
     */
    private fun fetchBitmap(iconUrl: String): Bitmap? {
      return try {
        val url = URL(iconUrl)
        val connection = url.openConnection()
        connection.inputStream.use { BitmapFactory.decodeStream(it) }
      } catch (e: Exception) {
        Logger.warn("Exception while fetching iconUrl: ${e.message}")
        null
      }
    }
  }
}
