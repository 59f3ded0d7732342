/*
 * Checks UpdateManager on a plain AppCompatActivity. With no app store present, a flexible update
 * check starts no activity, and showRestartSnackbar puts its message and its action on screen. The
 * texts helper walks the view tree depth-first and collects the text of every TextView, so the
 * snackbar is found without knowing its ids.
 */
package com.selrofen.updatemanager

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.play.core.install.model.AppUpdateType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpdateManagerTest {
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    @Test
    fun withoutStoreNoFlowStartsAndDownloadedUpdateOffersRestart() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = controller.get()
        val manager = UpdateManager(activity).apply { updateType = AppUpdateType.FLEXIBLE }
        UpdateManager.currentInstance = manager
        manager.checkForUpdate()
        // The pause and resume, followed by an idle of the main looper, let any resume-time update
        // handling run before the test asserts that no activity was started for result.
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(activity).nextStartedActivityForResult)

        manager.showRestartSnackbar()
        shadowOf(Looper.getMainLooper()).idle()
        val shown = texts(activity.window.decorView)
        assertEquals(listOf(true, true), listOf("An update has just been downloaded." in shown, "RESTART" in shown))
    }
}
