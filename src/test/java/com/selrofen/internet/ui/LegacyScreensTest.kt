/*
 * Drives the about screen and the languages-and-categories screen through Robolectric and checks
 * what they read from the app store and the Room database, and what their taps write back. Each
 * test calls sdkUp first, because both screens read state that exists only once the SDK registry
 * is up. The cell helper turns an adapter position into its bound row view, so clicks go through
 * the real row and its adapter.
 */
package com.selrofen.internet.ui

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.CheckedTextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.selrofen.AppStartTest
import com.selrofen.internet.R
import com.selrofen.data.PictorialSettings
import com.selrofen.data.helper.AppStoreHolder
import com.selrofen.waitFor
import glance.internal.content.sdk.store.GlanceRoomDB
import glance.internal.content.sdk.store.room.category.entity.GlanceCategoryEntity
import glance.internal.content.sdk.store.room.language.entity.GlanceLanguageEntity
import glance.sdk.GlanceSdkRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The older generation's About and languages-and-categories screens, run with the app's own Application. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.selrofen.internet.ui.legacyscreens"])
class LegacyScreensTest : AppStartTest() {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Turns the play-enable setting on, then polls until GlanceSdkRegistry reports initialized;
     * callers touch the store and the database only after this returns.
     */
    private fun sdkUp() {
        Settings.System.putInt(app.contentResolver, PictorialSettings.enablePlayKey, 1)
        waitFor { GlanceSdkRegistry.isInitialized() }
    }

    /**
     * findViewHolderForAdapterPosition returns null until a layout pass binds that position, so
     * the scroll requests the row and waitFor polls until the holder exists; the cast fails the
     * test if the row is not a CheckedTextView.
     */
    private fun cell(list: RecyclerView, position: Int): CheckedTextView {
        list.scrollToPosition(position)
        return waitFor { list.findViewHolderForAdapterPosition(position) }.itemView as CheckedTextView
    }

    /** Opened as the settings fragments' base openAboutPage opens it: the version and the SDK's content region as the country; back closes it. */
    @Test
    fun aboutShowsVersionAndCountry() {
        sdkUp()
        // The region is committed synchronously before the activity is built, so the screen
        // already sees "ID" when it is created.
        waitFor { AppStoreHolder.getStore() }.sharedPreferences.edit().putString("glance.current.region", "ID").commit()
        val activity = Robolectric.buildActivity(AboutActivity::class.java, Intent(app, AboutActivity::class.java)).setup().get()
        assertEquals("1.3.3", activity.findViewById<AppCompatTextView>(R.id.app_version).text.toString())
        val country = activity.findViewById<AppCompatTextView>(R.id.country)
        assertEquals("ID" to View.VISIBLE, country.text.toString() to country.visibility)
        activity.findViewById<View>(R.id.back).performClick()
        assertTrue(activity.isFinishing)
    }

    /** Opened as the settings' languages row opens it: stored languages and categories (regional last); taps change the subscriptions in the store. */
    @Test
    fun languagesAndCategoriesToggleSubscriptions() {
        sdkUp()
        val db = GlanceRoomDB.getInstance(app)
        // Reuses an existing "hi" row or inserts one, and calls updateSubscription on it before
        // the screen opens, so the later tap starts from a known state; the returned name is the
        // text the language row shows.
        val hindi = runBlocking(Dispatchers.IO) {
            db.glanceLanguageDao().run { getByLanguageId("hi") ?: GlanceLanguageEntity("hi", "Hindi").also(::insert) }
                .also { db.glanceLanguageDao().updateSubscription("hi", 0, false) }.name
        }
        runBlocking(Dispatchers.IO) {
            // #cricket is tied to "hi" while #food has no language, and that difference is what
            // the ordering check below relies on.
            db.categoryDao().insertOrUpdate(GlanceCategoryEntity("#cricket", "Cricket", "hi"))
            db.categoryDao().insertOrUpdate(GlanceCategoryEntity("#food", "Food"))
        }
        val intent = Intent(app, LanguagesCategoriesActivity::class.java)
        val activity = Robolectric.buildActivity(LanguagesCategoriesActivity::class.java, intent).setup().get()
        val ids = activity.categoriesPresenter.items.map { it.id }
        // indexOf gives -1 for a missing id, so this passes only if both ids are present and #food
        // comes first; for example, [#food, #cricket] gives 0 in 0 until 1.
        assertTrue(ids.indexOf("#food") in 0 until ids.indexOf("#cricket"))
        val categories = activity.findViewById<RecyclerView>(R.id.categories_recycler_view)
        cell(categories, ids.indexOf("#cricket")).performClick()
        assertTrue(runBlocking(Dispatchers.IO) { db.categoryDao().isCategorySubscribed("#cricket") })
        val languages = activity.findViewById<RecyclerView>(R.id.languages_recycler_view)
        (0 until languages.adapter!!.itemCount).map { cell(languages, it) }.first { it.text == hindi }.performClick()
        assertTrue("hi" in runBlocking(Dispatchers.IO) { db.glanceLanguageDao().getSubscribedLanguageIds() })
    }
}
