/*
 * Writes a 60x120 PNG to the cache directory and opens WallpaperPreviewActivity with its file URI,
 * then clicks add. It checks that the activity finishes with RESULT_OK, that the store turns photo
 * rotation on, and that exactly one wallpaper is kept.
 */
package com.selrofen.app.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.selrofen.AppStartTest
import com.selrofen.data.helper.AppStoreHolder
import com.selrofen.waitFor
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The settings' photo preview: "add" keeps the picked photo as the lock screen's personal wallpaper and turns photo rotation on. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WallpaperPreviewTest : AppStartTest() {
    @Test
    fun addKeepsPhotoAndTurnsRotationOn() {
        val app = RuntimeEnvironment.getApplication()
        val photo = File(app.cacheDir, "photo.png")
        // A blank bitmap is enough here; the test only checks what happens after add.
        photo.outputStream().use { Bitmap.createBitmap(60, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val intent = Intent(app, WallpaperPreviewActivity::class.java).setData(Uri.fromFile(photo))
        val activity = Robolectric.buildActivity(WallpaperPreviewActivity::class.java, intent).setup().get()

        activity.binding.mixAddImage.performClick()
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val store = AppStoreHolder.getStore()!!
        // The rotation flag is polled rather than asserted at once, and the wallpaper count is
        // read only after the flag is on.
        waitFor { store.isPhotoRotationEnabled }
        assertEquals(1, store.wallpaperCount)
    }
}
