package com.selrofen.app.ui

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import com.selrofen.AppStartTest
import com.selrofen.data.helper.AppStoreHolder
import com.selrofen.ui.personalPhoto.WallpaperActivity
import com.selrofen.ui.personalPhoto.WallpaperViewHolder
import com.selrofen.waitFor
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The personal-photo screens. Own sandbox (instrumentedPackages differ): the wallpaper store starts empty. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.selrofen.app.ui.a10"])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PersonalPhotoScreensTest : AppStartTest() {
    private val app = RuntimeEnvironment.getApplication()

    /** The settings' gallery row opens WallpaperActivity: its add tile asks for a photo, which joins the lock screen's wallpapers. */
    @Test
    fun addTileKeepsThePickedPhoto() {
        val photo = File(app.cacheDir, "photo.png")
        photo.outputStream().use { Bitmap.createBitmap(60, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // A phone creates the manifest's providers (Picasso's context holder among them) at the start; Robolectric when first asked.
        app.contentResolver.acquireContentProviderClient("${app.packageName}.com.squareup.picasso")!!.close()
        val controller = Robolectric.buildActivity(WallpaperActivity::class.java).setup()
        val activity = controller.get()
        val list = activity.binding.personalWallpaperList
        waitFor { list.adapter?.itemCount == 1 }
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 400)
        (list.findViewHolderForAdapterPosition(0) as WallpaperViewHolder).binding.photo.performClick()

        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        waitFor { AppStoreHolder.getStore()!!.wallpaperCount == 1 }
        waitFor { list.adapter!!.itemCount == 2 }

        // the photo's tile opens its edit sheet; the phone turns while it shows, and the system builds the sheet again
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 400)
        (0..1).map { list.findViewHolderForAdapterPosition(it) as WallpaperViewHolder }
            .single { it.binding.editIcon.visibility == View.VISIBLE }.binding.photo.performClick()
        activity.supportFragmentManager.executePendingTransactions()
        assertNotNull(controller.recreate().get().supportFragmentManager.findFragmentByTag("EditBottomSheet"))
    }

    /** System UI's wallpaper-mix popup (exported): it sets show-on-lock-screen through System UI's bridge; backing out opts
     * out (Glance off on the bridge). A live wallpaper turns show-on-lock-screen off without the popup. */
    @Test
    fun mixPopupTalksToSystemUiBridge() {
        val bridge = Robolectric.setupContentProvider(Bridge::class.java, "com.android.systemui.glance.bridge")
        Settings.Global.putInt(app.contentResolver, "glance_suw_completed", 1)
        val intent = Intent(app, WallpaperMixPopupActivity::class.java).putExtra("isLiveWallpaper", false)
        val popup = Robolectric.buildActivity(WallpaperMixPopupActivity::class.java, intent).setup().get()
        assertFalse(popup.isFinishing)
        popup.onBackPressed()
        assertTrue(popup.isFinishing)
        assertEquals(listOf("SET_SHOWONLS_STATE=true", "SET_GLANCE_STATE=false"), bridge.set)

        val live = Robolectric.buildActivity(WallpaperMixPopupActivity::class.java, Intent(intent).putExtra("isLiveWallpaper", true)).setup().get()
        assertTrue(live.isFinishing)
        assertEquals("SET_SHOWONLS_STATE=false", bridge.set.last())
    }

    /** System UI's lock-screen bridge as the popup reaches it: the bridge is on (status 1), the values set are kept. */
    class Bridge : ContentProvider() {
        val set = mutableListOf<String>()
        override fun call(method: String, arg: String?, extras: Bundle?): Bundle {
            if (method.startsWith("SET_")) set += "$method=$arg"
            return Bundle().apply { if (method == "GET_BRIDGE_STATUS") putString("key", "1") }
        }
        override fun onCreate() = true
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
        override fun getType(u: Uri) = null
        override fun insert(u: Uri, v: ContentValues?) = null
        override fun delete(u: Uri, s: String?, a: Array<String>?) = 0
        override fun update(u: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }
}
