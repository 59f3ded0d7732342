/*
 * Posts a notification saying a media file was saved, which opens the file in a viewer when
 * tapped. The resource and application-data providers are resolved lazily from their component
 * holders, so those holders must be set up before the first call. The method picks a MIME type,
 * exposes the file through a FileProvider URI and builds a scaled launcher icon. It then shows a
 * toast and posts a big-picture notification on "default_channel".
 */
package com.dorririx.core.util

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import androidx.compose.animation.core.b_2
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import com.dorririx.core.R
import com.dorririx.core.di.CoreComponent
import com.dorririx.core.di.CoreComponentHolder
import com.dorririx.lib_common.di.ResourceProviderComponent
import com.dorririx.lib_common.di.ResourceProviderComponentHolder
import java.io.File
import java.util.Random

object NotificationUtils {
    val appName = "Vidora"
    val savedToGalleryText = "Saved to gallery"

    private val resourceProvider by lazy {
        ResourceProviderComponentHolder.instance.component<ResourceProviderComponent>().resourceProvider()
    }
    /**
     * The `!!` throws NullPointerException if no creator is set, and the result is then cast to
     * CoreComponent.
     */
    private val applicationDataProvider by lazy {
        (CoreComponentHolder.instance.creator!!.invoke() as CoreComponent).applicationDataProvider()
    }

    fun showSavedNotification(context: Context, filePath: String, largeIcon: Bitmap, message: String) {
        val r = Random()
        // Ids run from 0 to 999, so two saves can draw the same id, and the later notification
        // then replaces the earlier one.
        val notificationId = r.nextInt(1000)

        val mediaType = filePath.mediaType()
        // Codes 1, 2 and 20 map to JPEG, PNG and MP4, and any other code falls back to image/jpeg.
        val mediaTypeString = when (mediaType) {
            1 -> "image/jpeg"
            2 -> "image/png"
            20 -> "video/mp4"
            else -> "image/jpeg"
        }
        val provider =  FileProvider.getUriForFile(AppContextHolder.appContext, applicationDataProvider.fileProviderAuthority(), File(filePath))

        val intent : Intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(provider, mediaTypeString)
        // Assigning flags replaces any earlier ones, so the new-task flag has to be added after
        // this line. The read grant lets the viewer open the content URI.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        val bitmap = try{
            var tempBmp : Bitmap = BitmapFactory.decodeResource(resourceProvider.resources(), R.drawable.ic_launcher_foreground)
            // The icon is scaled by a third of the screen density. At density 3.0 it keeps its
            // size, and at 1.5 it is halved, so 192 px becomes 96 px.
            val density:Float = resourceProvider.resources().getDisplayMetrics().density/3
            val width = tempBmp.width * density
            val height = tempBmp.height * density

            Bitmap.createScaledBitmap(tempBmp , width.toInt(),  height.toInt(), false)
        }catch (e: java.lang.Exception){
            BitmapFactory.decodeResource(resourceProvider.resources(), R.drawable.ic_launcher_foreground)
        }

        showToast("Saved", 1)

        val notificationStyle = NotificationCompat.BigPictureStyle()
        notificationStyle.bigPicture(largeIcon)
        notificationStyle.setBigContentTitle(appName)
        notificationStyle.setSummaryText(savedToGalleryText)

        val nBuilder: NotificationCompat.Builder = NotificationCompat.Builder(context, "default_channel")
        // the activity hosting the given context
        val pending = PendingIntent.getActivity(b_2.c0(context), 0, intent, PendingIntent.FLAG_IMMUTABLE)

        nBuilder.setContentTitle(appName)
        nBuilder.setAutoCancel(true)
        nBuilder.setContentText(message)
        nBuilder.setSmallIcon(R.mipmap.dorririx_icon)
        nBuilder.setLargeIcon(bitmap)
        nBuilder.setPriority(Notification.PRIORITY_MAX)
        nBuilder.setVibrate(longArrayOf(1000L))
        nBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        nBuilder.setContentIntent(pending)
        nBuilder.setStyle(notificationStyle)

        val notificationMngr: NotificationManager = AppContextHolder.appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationMngr.notify(notificationId, nBuilder.build())
    }

}
