package com.selrofen.feed

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.node.RootForTest
import com.selrofen.AppStartTest
import com.selrofen.home.presentation.activity.GlHomeActivity
import com.selrofen.fetchAndDownloadGlances
import glance.backend.BackendStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** With the backend down the home feed lists the glances the device stored at the last fetch, by title (the
 * repository falls back to its local source: the first stored glance of each bubble). Own sandbox: its app start is the SDK start. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.selrofen.feed.d2stored"])
class HomeStoredFeedTest : AppStartTest() {
    @Test
    fun listsTheStoredGlancesOffline() {
        val app = RuntimeEnvironment.getApplication()
        fetchAndDownloadGlances(app)
        BackendStandIn.stop()
        try {
            val home = Robolectric.buildActivity(GlHomeActivity::class.java).setup().get()
            // The stored feed is the first glance of each stored bubble: the fetch stored b-1's two English glances.
            frames(home) { texts(home.window.decorView).any { it == "Morning headlines" || it == "Match highlights" } }
        } finally {
            BackendStandIn.start()
        }
    }
}
