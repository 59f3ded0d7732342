/*
 * Downloads an image synchronously on the calling thread and sets it on the given builder, both as
 * the large icon and as a big-picture style; any exception is logged and swallowed.
 */
package com.selrofen.data.service

import android.app.Notification
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import glance.internal.sdk.commons.Logger
import java.net.URL

class NotificationBigImageLoader(
    private val imageUrl: String,
    private val builder: Notification.Builder
) {

    fun addBigImage() {
        try {
            val url = URL(imageUrl)
            val connection = url.openConnection()
            val inputStream = connection.getInputStream()
            // use closes the stream once decoding ends; decodeStream returns null for data it
            // cannot decode.
            val bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
            bitmap?.let { builder.setLargeIcon(it) }
            val style = Notification.BigPictureStyle()
                .bigPicture(bitmap)
                .bigLargeIcon(null as Bitmap?)
            builder.setStyle(style)
        } catch (e: Exception) {
            Logger.logError("Notifier exception = %s", e)
        }
    }
}
