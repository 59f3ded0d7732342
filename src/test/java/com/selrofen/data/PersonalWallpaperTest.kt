/*
 * Checks that PersonalWallpaperHelper keeps a photo picked from the gallery and removes it again,
 * under Robolectric with native graphics. The helper is built from the Room database's wallpaper
 * DAO, a PreferenceStore over a private preferences file, and an asset store under filesDir. A
 * real PNG written to the cache directory is downloaded by its file URI. The count is then read
 * from the same PreferenceStore, and the record through helper.store. Calling markAsSeen with the
 * stored record's id must bring the count back to zero.
 */
package com.selrofen.data

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.selrofen.di.AppModule
import com.selrofen.data.store.PreferenceStore
import glance.internal.sdk.commons.AssetStoreImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** A photo the user picks is kept as a personal wallpaper in the "glance-wallpaper" database; removing it drops it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PersonalWallpaperTest {
    @Test
    fun pickedPhotoIsStoredThenRemoved() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val db = AppModule.provideDatabase(app)
        val store = PreferenceStore(app.getSharedPreferences("com.selrofen.internet", Context.MODE_PRIVATE))
        val helper = PersonalWallpaperHelper(app, store, AssetStoreImpl(File(app.filesDir, "glance_app_data")), db.wallpaperDao())
        val photo = File(app.cacheDir, "photo.png")
        // Native graphics mode makes the 60x120 ARGB bitmap compress into a real PNG file, so the
        // helper is given actual image bytes.
        photo.outputStream().use { Bitmap.createBitmap(60, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

        helper.downloadImage(Uri.fromFile(photo), TabKeys.TabValues.GALLERY)

        assertEquals(1, store.wallpaperCount)
        // The stored record must carry the photo's file URI as url and the tab value it was picked
        // from as source.
        val stored = withContext(Dispatchers.IO) { helper.store }
        assertEquals(Uri.fromFile(photo).toString(), stored.url)
        assertEquals(TabKeys.TabValues.GALLERY, stored.source)

        helper.markAsSeen(stored.id)
        assertEquals(0, store.wallpaperCount)
        // The database is closed at the end, because each run of provideDatabase opens its own
        // instance.
        db.close()
    }
}
