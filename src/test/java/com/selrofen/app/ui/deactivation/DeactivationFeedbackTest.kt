package com.selrofen.app.ui.deactivation

import com.selrofen.waitFor
import com.selrofen.storedAnalyticsEvents
import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.widget.CheckedTextView
import com.selrofen.R
import com.selrofen.app.ui.NewSettingsFragment
import com.selrofen.app.ui.SettingActivity
import glance.internal.content.sdk.store.GlanceRoomDB
import glance.internal.content.sdk.store.room.category.entity.GlanceCategoryEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The settings screen's switch turned off opens the feedback dialog. */
private fun openFeedbackDialog(screen: Pair<SettingActivity, NewSettingsFragment>): Pair<SettingActivity, DeactivationFeedbackDialogFragment> {
    val (settings, fragment) = screen
    val switch = waitFor { fragment.view?.findViewById<android.widget.CompoundButton>(R.id.activate_on_ls_switch)?.takeIf { it.isChecked } }
    switch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
    return settings to waitFor { fragment.childFragmentManager.findFragmentByTag("DeactivationFeedback") as DeactivationFeedbackDialogFragment? }
}

/** Turning the content off in settings asks why; "not engaging" opens the category screen, whose choice is stored. */
@RunWith(RobolectricTestRunner::class)
class DeactivationFeedbackTest : DeactivationSheetTest() {
    @Test
    fun disablingAsksForFeedbackAndEditsCategories() {
        val (settings, dialog) = openFeedbackDialog(openSettings())
        val categories = GlanceRoomDB.getInstance(app).categoryDao()
        runBlocking(Dispatchers.IO) {
            categories.insertOrUpdate(GlanceCategoryEntity("#travel", "Travel", "en"))
            categories.insertOrUpdate(GlanceCategoryEntity("#food", "Food", "en", defaultSubscribed = true))
        }

        // Reason 2 ("content isn't engaging") offers the custom action, which opens the category screen.
        val reasons = waitFor { dialog.dialog?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.deactivation_reasons_rcv) }
        waitFor { reasons.findViewHolderForAdapterPosition(1) }.itemView.performClick()
        dialog.requireDialog().findViewById<android.view.View>(R.id.custom_action_btn).performClick()
        val intent = waitFor { shadowOf(settings).nextStartedActivityForResult }.intent
        assertEquals(EditCategoryActivity::class.java.name, intent.component!!.className)

        val edit = Robolectric.buildActivity(EditCategoryActivity::class.java, intent).setup().get()
        // The stored categories are listed (unfollowed first) with their follow state; a tap follows Travel.
        val items = waitFor { edit.adapter?.differ?.currentList?.takeIf { it.any { c -> c.topicId == "#food" } } }
        assertEquals(listOf("Travel" to false, "Food" to true),
            listOf("#travel", "#food").map { id -> items.first { it.topicId == id }.let { it.displayName to it.isSubscribed } })
        val rows = edit.binding.categoriesRcv
        val travel = waitFor { rows.findViewHolderForAdapterPosition(items.indexOfFirst { it.topicId == "#travel" }) }.itemView as CheckedTextView
        assertEquals("Travel" to false, travel.text.toString() to travel.isChecked)
        travel.performClick()
        assertTrue(runBlocking(Dispatchers.IO) { categories.isCategorySubscribed("#travel") })
        edit.binding.doneBtn.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        assertEquals(1001, shadowOf(edit).resultIntent.getIntExtra("actionCode", 0))
        assertTrue(edit.isFinishing)
    }
}

/** The turn-off from the deactivation dialog reports the chosen reason. Own sandbox: the analytics bus the settings
 *  read is the SDK start's, which a shared sandbox keeps from an earlier test's app. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.selrofen.app.ui.deactivation.reason"])
class DeactivationReasonTest : DeactivationSheetTest() {

    @Test
    fun turningOffReportsTheChosenReason() {
        val dialog = openFeedbackDialog(openSettings()).second
        val reasons = waitFor { dialog.dialog?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.deactivation_reasons_rcv) }
        waitFor { reasons.findViewHolderForAdapterPosition(2) }.itemView.performClick()
        dialog.requireDialog().findViewById<android.view.View>(R.id.turn_off_btn).performClick()
        // The reason popup's event carries the chosen reason's id (3, data usage) as its source.
        waitFor { shadowOf(Looper.getMainLooper()).idle(); storedAnalyticsEvents().firstOrNull { it.first == "opt_out_flow" && "opt_out_reason_popup" in it.second && "\"source\":\"3\"" in it.second } }
    }
}
