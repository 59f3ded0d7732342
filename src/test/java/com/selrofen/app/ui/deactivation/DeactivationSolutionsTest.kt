package com.selrofen.app.ui.deactivation

import com.selrofen.R
import com.selrofen.storedAnalyticsEvents
import com.selrofen.waitFor
import glance.sdk.GlanceController
import glance.internal.content.sdk.store.GlanceRoomDB
import glance.internal.content.sdk.store.room.category.entity.GlanceCategoryEntity
import glance.sdk.GlanceSdkRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The V2 sheet's solutions. Own sandbox: it starts the app and changes the SDK's network choice. */
@Config(instrumentedPackages = ["com.selrofen.app.ui.deactivation.solutions"], shadows = [NoLiveWallpaperShadow::class])
@RunWith(RobolectricTestRunner::class)
class DeactivationSolutionsTest : DeactivationSheetTest() {
    /** The solutions instead: switching the data saver on makes the SDK update over Wi-Fi only; saving sends the chosen solutions and keeps Glance on. */
    @Test
    fun dataSaverSolutionLimitsUpdatesToWifi() {
        val (fragment, root) = openSheetWithReason()
        (GlanceSdkRegistry.getGlanceSdk() as GlanceController).setPreferredNetworkType(-1)
        click(root, app.getString(R.string.deactivation_continue))
        click(root, app.getString(R.string.deactivation_data_saver))
        waitFor { GlanceSdkRegistry.getGlanceSdk().preferredNetworkType.takeIf { it == 2 } }
        click(root, app.getString(R.string.deactivation_save_and_continue))
        val event = waitFor { storedAnalyticsEvents().firstOrNull { it.first == "save_and_continue" } }
        assert(app.getString(R.string.deactivation_data_saver) in event.second) { event.second }
        closed(fragment)
        assert(GlanceSdkRegistry.glanceSdk.isGlanceEnabled)
    }
}

/** The V2 sheet's categories. Own sandbox: it starts the app and follows a category. */
@Config(instrumentedPackages = ["com.selrofen.app.ui.deactivation.categories"], shadows = [NoLiveWallpaperShadow::class])
@RunWith(RobolectricTestRunner::class)
class DeactivationCategoriesTest : DeactivationSheetTest() {
    /** A category's chip on the sheet follows it: the category repository stores the follow, and a toast says so. */
    @Test
    fun categoryChipFollowsTheCategory() {
        waitFor { GlanceSdkRegistry.isInitialized().takeIf { it } }
        val categories = GlanceRoomDB.getInstance(app).categoryDao()
        runBlocking(Dispatchers.IO) { categories.insertOrUpdate(GlanceCategoryEntity("#travel", "Travel", "en")) }
        val (_, root) = openSheetWithReason()
        click(root, "Travel")
        waitFor { runBlocking(Dispatchers.IO) { categories.isCategorySubscribed("#travel") } }
        assertEquals(app.getString(R.string.deactivation_category_followed, "Travel"), waitFor { ShadowToast.getTextOfLatestToast() })
    }

    /** A followed category's chip unfollows it: the category repository drops the follow, and a toast says so. */
    @Test
    fun followedCategoryChipUnfollowsTheCategory() {
        waitFor { GlanceSdkRegistry.isInitialized().takeIf { it } }
        val categories = GlanceRoomDB.getInstance(app).categoryDao()
        runBlocking(Dispatchers.IO) { categories.insertOrUpdate(GlanceCategoryEntity("#food", "Food", "en", defaultSubscribed = true)) }
        val (_, root) = openSheetWithReason()
        click(root, "Food")
        waitFor { runBlocking(Dispatchers.IO) { !categories.isCategorySubscribed("#food") } }
        assertEquals(app.getString(R.string.deactivation_category_unfollowed, "Food"), waitFor { ShadowToast.getTextOfLatestToast() })
    }
}
