/*
 * Builds and posts a push notification from NotificationData, or hands it to NotificationScheduler
 * when it carries a future time, and reports each stage as a custom notification analytics event.
 * postOrSchedule is the entry point: it checks the manager and, on Android 13 and above, the
 * notification permission, then chooses between scheduling and showNotification. showNotification
 * makes sure both channels exist. It builds content, action and dismiss intents that carry the
 * same extras, then posts under uniqueNotificationId. onNotificationClicked reads those extras
 * back to log a clicked or dismissed event and cancels the notification by that same id.
 */
package glance.sdk

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.selrofen.internet.R
import glance.internal.content.sdk.analytics.CustomNotificationEvent
import glance.internal.content.sdk.analytics.NotificationEvent
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.Preconditions
import glance.internal.sdk.commons.model.NotificationData
import glance.internal.sdk.commons.util.BuildVersionUtils
import glance.internal.sdk.commons.util.DeviceUtil
import glance.internal.sdk.commons.util.IntentCompat
import glance.internal.sdk.commons.util.NetworkUtil
import glance.internal.sdk.config.ConfigApi
import java.net.URL
import java.util.concurrent.TimeUnit

class NotificationPoster(
    context: Context,
    private val listener: AnalyticsEventSink?
) {
    /**
     * 24 hours, which is 86,400,000 ms, set as the timeout for sticky notifications.
     */
    private val stickyTimeoutMillis = TimeUnit.HOURS.toMillis(24)
    private val appContext = context.applicationContext
    /**
     * Nullable because getSystemService may return null. postOrSchedule stops early in that case,
     * while showNotification relies on it being non-null at the final notify.
     */
    private val notificationManager =
        appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
    private val smallIcon: Int? = null
    private lateinit var configApi: ConfigApi
    private val scheduler = NotificationScheduler(appContext)

    /**
     * Each channel is created only when it is missing, so repeat calls leave existing channel
     * settings untouched.
     */
    fun showNotification(topic: String?, data: NotificationData, source: String?) {
        notificationManager?.run {
            if (getNotificationChannel("fcm_high_priority") == null)
                createNotificationChannel(
                    NotificationChannel(
                        "fcm_high_priority",
                        "Priority Push Notifications",
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                )
            if (getNotificationChannel("fcm_low_priority") == null)
                createNotificationChannel(
                    NotificationChannel(
                        "fcm_low_priority",
                        "Normal Push Notifications",
                        NotificationManager.IMPORTANCE_LOW
                    )
                )
        }
        // The builder is made without a channel id; the channel is set further down from isAlert.
        val notificationBuilder = Notification.Builder(appContext)
            .setContentTitle(data.title)
            .setContentText(data.body)
            .setAutoCancel(true)
            .setSmallIcon(smallIcon ?: R.drawable.glance_with_text)

        // The app's own icon is the default large icon; a downloaded image below replaces it when
        // it decodes.
        DeviceUtil.getAppIcon(appContext, appContext.packageName)?.let {
            notificationBuilder.setLargeIcon(DeviceUtil.drawableToBitmap(it))
        }
        // The image is fetched synchronously with a plain URL connection. A null or malformed URL,
        // a network failure or any other exception only skips the big-picture style and leaves the
        // app-icon large icon. If decoding returns null, the style is still set, with no picture.
        try {
            val largeIcon: Bitmap? = URL(data.image).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
            if (largeIcon != null) {
                notificationBuilder.setLargeIcon(largeIcon)
            }
            val bigPicStyle: Notification.BigPictureStyle =
                Notification.BigPictureStyle().bigPicture(largeIcon).bigLargeIcon(null as Bitmap?)
            notificationBuilder.setStyle(bigPicStyle)
        } catch (e: Exception) {
            Logger.d("Exception while creating big picture notification ")
        }
        // Tapping the notification body opens data.deeplink. These extras are what
        // onNotificationClicked reads back, with key_action_type "clicked".
        val openUrlIntent = Intent(Intent.ACTION_VIEW).apply {
            this.data = Uri.parse(data.deeplink)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("action", data.action)
            putExtra("title", data.title)
            putExtra("deeplink", data.deeplink)
            putExtra("fcm_topic", topic)
            putExtra("source", source)
            putExtra("notification_id", data.notificationId)
            // notify uses the same id, so onNotificationClicked can cancel this exact
            // notification.
            putExtra("unique_notification_id", data.uniqueNotificationId())
            putExtra("key_action_type", "clicked")
            if (data.deeplink.startsWith("glance://")) {
                `package` = appContext.packageName
            }
        }
        val openPendingIntent = IntentCompat.getActivityPendingIntent(appContext, openUrlIntent, 0)
        notificationBuilder.setContentIntent(openPendingIntent)

        // A non-null cta list takes this branch even when it is empty, because forEach returns
        // Unit. Only a null cta falls back to one action built from data.action, which reuses the
        // body's pending intent. CTAs with empty text add no button.
        data.cta?.run {
            forEach {
                if (!TextUtils.isEmpty(it.text)) {
                    val actionIntent = Intent(Intent.ACTION_VIEW).apply {
                        // The URI is still the notification's deeplink; the CTA's own link travels
                        // only in the "deeplink" extra, and action_id tells which button was
                        // pressed.
                        this.data = Uri.parse(data.deeplink)
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        putExtra("action", it.text)
                        putExtra("action_id", it.id)
                        putExtra("title", data.title)
                        putExtra("deeplink", it.link)
                        putExtra("fcm_topic", topic)
                        putExtra("source", source)
                        putExtra("notification_id", data.notificationId)
                        putExtra("unique_notification_id", data.uniqueNotificationId())
                        putExtra("key_action_type", "clicked")
                        if (data.deeplink.startsWith("glance://")) {
                            `package` = appContext.packageName
                        }
                    }
                    // Each action gets its own request code from the intent's hashCode. The action
                    // intents differ only in extras, which PendingIntent matching ignores, so
                    // equal request codes would make them share one PendingIntent. FLAG_ONE_SHOT
                    // lets each fire once. The branches differ only in an empty options Bundle on
                    // Android 14 and above.
                    val actionPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        PendingIntent.getActivity(
                            appContext,
                            actionIntent.hashCode(),
                            actionIntent,
                            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE,
                            Bundle(1)
                        )
                    } else {
                        PendingIntent.getActivity(
                            appContext,
                            actionIntent.hashCode(),
                            actionIntent,
                            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                        )
                    }
                    notificationBuilder.addAction(
                        Notification.Action
                            .Builder(0, it.text, actionPendingIntent)
                            .build()
                    )
                }
            }
        } ?: run {
            if (!TextUtils.isEmpty(data.action)) {
                notificationBuilder.addAction(
                    Notification.Action
                        .Builder(0, data.action, openPendingIntent)
                        .build()
                )
            }
        }
        // isAlert true posts to fcm_high_priority (IMPORTANCE_DEFAULT); false posts to
        // fcm_low_priority (IMPORTANCE_LOW).
        if (data.isAlert)
            notificationBuilder.setChannelId("fcm_high_priority")
        else notificationBuilder.setChannelId("fcm_low_priority")

        // Swiping the notification away broadcasts to FcmNotificationActionReceiver with the same
        // extras and key_action_type "dismissed". FLAG_CANCEL_CURRENT replaces any earlier
        // matching pending intent.
        val dismissIntent = Intent(appContext, FcmNotificationActionReceiver::class.java).apply {
            putExtra("fcm_topic", topic)
            putExtra("action", data.action)
            putExtra("title", data.title)
            putExtra("deeplink", data.deeplink)
            putExtra("source", source)
            putExtra("notification_id", data.notificationId)
            putExtra("unique_notification_id", data.uniqueNotificationId())
            putExtra("key_action_type", "dismissed")
        }
        val pendingDismissIntent = PendingIntent.getBroadcast(
            appContext,
            dismissIntent.hashCode(),
            dismissIntent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        if (pendingDismissIntent != null) {
            notificationBuilder.setDeleteIntent(pendingDismissIntent)
        }
        val notification = notificationBuilder.build()
        // Sticky notifications get FLAG_NO_CLEAR on the built notification so clearing all
        // notifications leaves them. Non-sticky ones have their flags replaced by FLAG_AUTO_CANCEL
        // alone.
        if (data.isSticky) {
            notification.flags = notification.flags or Notification.FLAG_NO_CLEAR
            notificationBuilder.setTimeoutAfter(stickyTimeoutMillis)
            if (BuildVersionUtils.isAndroidTOrAbove()) {
                notificationBuilder.setOngoing(true)
            }
        } else {
            notification.flags = Notification.FLAG_AUTO_CANCEL
            notificationBuilder.setOngoing(false)
            notificationBuilder.setAutoCancel(true)
        }
        // Posting under uniqueNotificationId replaces any earlier notification with that id.
        // "rendered" is sent only after notify returns.
        notificationManager!!.notify(data.uniqueNotificationId(), notification)
        sendAnalyticsEvent(source, "rendered", topic, data)
    }

    /**
     * The checks run in this order. First the manager must exist. Then, on Android 13 and above,
     * POST_NOTIFICATIONS must be granted; a check that throws counts as denied, reports
     * "permissionDenied" and posts nothing. Only after both does scheduleTime choose an alarm or
     * an immediate post.
     */
    fun postOrSchedule(topic: String?, data: NotificationData, source: String?) {
        if (notificationManager == null) {
            Logger.error("notificationManager is null")
            return
        }
        if (BuildVersionUtils.isAndroidTOrAbove()) {
            val isPermissionGranted = try {
                appContext.checkCallingOrSelfPermission(
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            } catch (e: Exception) {
                false
            }
            if (!isPermissionGranted) {
                sendAnalyticsEvent(source, "permissionDenied", topic, data)
                Handler(Looper.getMainLooper())
                    .post { Logger.w("Notification permission denied, nothing posted") }
                return
            }
        }
        // A positive scheduleTime means an alarm; 0 or a negative value shows the notification
        // now.
        if (data.scheduleTime > 0) {
            scheduler.scheduleNotification(data, topic, source)
            // "scheduled" is reported when the alarm is set. When the alarm fires, the receiver's
            // own NotificationPoster later reports "rendered" through showNotification.
            sendAnalyticsEvent(source, "scheduled", topic, data)
        } else {
            showNotification(topic, data, source)
        }
    }

    /**
     * Nothing is sent when buildAnalyticsEvent returns null after a failure or when no listener
     * was given.
     */
    private fun sendAnalyticsEvent(
        source: String?,
        stateAction: String,
        topic: String?,
        notificationData: NotificationData
    ) =
        buildAnalyticsEvent(source, stateAction, topic, notificationData)
            ?.let { listener?.trackNotificationEvent(it.build()) }

    companion object {
        /**
         * Source "fcm_notification" maps to type "fcm_custom"; any other source, null included,
         * maps to "js". Null data leaves action, title, deeplink and id unset. Any exception is
         * logged and returns null, so callers must handle a missing builder.
         */
        fun buildAnalyticsEvent(
            source: String?,
            stateAction: String?,
            topic: String?,
            data: NotificationData?
        ): CustomNotificationEvent.Builder? {
            return try {
                val notificationType =
                    if ("fcm_notification" == source) "fcm_custom" else "js"
                val builder = CustomNotificationEvent.Builder(notificationType)
                builder.event.apply {
                    networkType = NetworkUtil.getNetworkType().name
                    fcmTopic = topic
                    state = stateAction

                    data?.let {
                        action = it.action
                        title = it.title
                        deeplink = it.deeplink
                        id = it.notificationId
                    }
                }
                builder
            } catch (e: Exception) {
                Logger.error("Exception in customNotificationAnalyticsBuilder")
                null
            }
        }

        /**
         * Mirrors showNotification's extras. action_id is present only for CTA buttons and is
         * copied only when non-null. key_action_type becomes the state, either "clicked" or
         * "dismissed".
         */
        fun onNotificationClicked(
            intent: Intent,
            context: Context
        ) {
            val notificationType =
                if ("fcm_notification" == intent.getStringExtra("source")) "fcm_custom" else "js"

            val event: NotificationEvent = CustomNotificationEvent(notificationType, 0).apply {
                fcmTopic = intent.getStringExtra("fcm_topic")
                action = intent.getStringExtra("action")
                title = intent.getStringExtra("title")
                deeplink = intent.getStringExtra("deeplink")
                networkType = NetworkUtil.getNetworkType().name
                id = intent.getStringExtra("notification_id")
                if (null != intent.getStringExtra("action_id"))
                    actionId = intent.getStringExtra("action_id")
                state = intent.getStringExtra("key_action_type")
            }

            // Any exception in this block, including a failed null check, is only logged and skips
            // every step after it. Because tracking comes first, a tracking failure also leaves
            // the notification uncancelled.
            try {
                val analytics = GlanceSdkRegistry.glanceSdk.analytics
                Preconditions.checkNotNull(
                    event.eventType,
                    "Notification type should not be null"
                )
                Preconditions.checkNotNull(
                    event.state,
                    "Notification state should not be null"
                )
                // Time is stored in whole seconds, truncated: for example, 5,999 ms becomes 5 s.
                event.setTime(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()))
                analytics.trackNotificationEvent(event)
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Cancels by the id posted in showNotification; a missing extra gives -1.
                notificationManager.cancel(
                    intent.getIntExtra(
                        "unique_notification_id",
                        -1
                    )
                )
            } catch (e: Exception) {
                Logger.logException(e, "Exception while cancelling/sending the notification")
            }
        }
    }
}
