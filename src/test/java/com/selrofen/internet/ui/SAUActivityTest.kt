package com.selrofen.internet.ui

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The vendor self-update screen, run with the app's own Application. */
@RunWith(RobolectricTestRunner::class)
class SAUActivityTest {
    /** The first resume only marks the screen resumed; the next one asks the vendor agent, which has no update, and closes. */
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
