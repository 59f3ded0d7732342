/*
 * Seeds the category store with two English categories after the SDK reports Glance enabled, then
 * builds CategoriesActivity and reads the list its adapter's differ holds. It checks the order,
 * names and followed flags, then taps the Travel row and confirms through the DAO that the follow
 * was stored.
 */
package glance.ui.sdk.activity

import android.provider.Settings
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.selrofen.AppStartTest
import com.selrofen.waitFor
import glance.internal.content.sdk.store.GlanceRoomDB
import glance.internal.content.sdk.store.room.category.entity.GlanceCategoryEntity
import glance.sdk.GlanceSdkRegistry
import glance.ui.sdk.view.CategoriesAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

/** The categories screen lists the stored top categories (unfollowed first) under its title; a tap follows one. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.ui.sdk.activity.c11categories"])
class CategoriesActivityTest : AppStartTest() {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun listsCategoriesAndFollowsOnTap() {
        // The setting is written before the wait, whose condition includes isGlanceEnabled.
        Settings.System.putInt(app.contentResolver, "oplus_customize_pictorial_enable_play", 1)
        waitFor { GlanceSdkRegistry.isInitialized() && GlanceSdkRegistry.getGlanceSdk().isGlanceEnabled() }
        val categories = GlanceRoomDB.getInstance(app).categoryDao()
        // runBlocking on Dispatchers.IO keeps the Room calls off the test's main thread and
        // finishes them before the activity is built.
        runBlocking(Dispatchers.IO) {
            // Only #food has defaultSubscribed set, so below it reads "Food" to true while
            // "Travel" reads false.
            categories.insertOrUpdate(GlanceCategoryEntity("#food", "Food", "en", defaultSubscribed = true))
            categories.insertOrUpdate(GlanceCategoryEntity("#travel", "Travel", "en"))
        }
        val activity = Robolectric.buildActivity(CategoriesActivity::class.java).setup().get()
        assertEquals("Categories", activity.binding.viewTitle.text.toString())
        val list = activity.binding.content.recyclerView as RecyclerView
        // The differ delivers its list asynchronously. The block yields null until the list
        // contains #food.
        val items = waitFor { (list.adapter as CategoriesAdapter).differ.currentList.takeIf { it.any { c -> c.topicId == "#food" } } }
        // Unfollowed categories come before the followed ones.
        assertTrue(items.indexOfFirst { it.topicId == "#travel" } < items.indexOfFirst { it.topicId == "#food" })
        assertEquals(listOf("Travel" to false, "Food" to true), listOf("#travel", "#food").map { id -> items.first { it.topicId == id }.let { it.displayName to it.isSubscribed } })
        // The view holder is null until the row is laid out. The row itself is a CheckedTextView.
        val travel = waitFor { list.findViewHolderForAdapterPosition(items.indexOfFirst { it.topicId == "#travel" }) }.itemView as CheckedTextView
        assertEquals("Travel", travel.text.toString())
        travel.performClick()
        // Reading through the DAO shows that the tap changed the store, not only the checked state
        // of the view.
        assertTrue(runBlocking(Dispatchers.IO) { categories.isCategorySubscribed("#travel") })
    }
}
