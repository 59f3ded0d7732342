/*
 * Shows the reactivation EULA / privacy dialog over a bare AppCompatActivity, clicks its first
 * button, and checks two things: the listener got exactly one true, and the fragment is no longer
 * added.
 */
package com.selrofen.app.ui

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import com.selrofen.internet.R
import com.selrofen.ui.reactivation.ReactivationEulaPpDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The EULA / privacy dialog reports the user's answer and closes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReactivationEulaPpDialogTest {
    @Test
    fun agreeReportsAcceptanceAndCloses() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The theme is set before showDialog so that the dialog inflates its layout under
        // AppTheme.
        activity.setTheme(R.style.AppTheme)
        val answers = mutableListOf<Boolean>()
        // Only the launch source is given; the other three arguments are null.
        val args = ReactivationEulaPpDialogFragment.createArguments(activity, null, null, ":LAUNCH_SOURCE_SETTING", null)
        val dialog = ReactivationEulaPpDialogFragment.newInstance(args).apply {
            listener = ReactivationEulaPpDialogFragment.OnEulaResultListener { answers += it }
        }
        dialog.showDialog(activity)
        // Idling the main looper runs the pending fragment transaction, so requireView has a view
        // to search.
        shadowOf(Looper.getMainLooper()).idle()

        dialog.requireView().findViewById<AppCompatTextView>(R.id.button_1).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(true), answers)
        assertFalse(dialog.isAdded)
    }
}
