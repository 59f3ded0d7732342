package com.selrofen.app.ui.slide

import android.os.Looper
import com.selrofen.internet.ui.SAUActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The lock-screen tap's screens (A5, A19), run with the app's own Application. */
@RunWith(RobolectricTestRunner::class)
class PictorialSlideTest {
    /** A19: the first resume only marks the screen resumed; the next one asks the vendor agent, which has no update, and closes. */
    @Test
    fun selfUpdateWithoutUpdateCloses() {
        val controller = Robolectric.buildActivity(SAUActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val first = controller.get().isFinishing
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false, true), listOf(first, controller.get().isFinishing))
    }
}
