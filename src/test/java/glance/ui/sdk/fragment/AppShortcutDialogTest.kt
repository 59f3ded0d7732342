package glance.ui.sdk.fragment

import android.content.pm.ShortcutManager
import android.widget.TextView
import androidx.core.os.bundleOf
import com.selrofen.AppStartTest
import com.selrofen.waitFor
import glance.ui.sdk.R
import glance.ui.sdk.openFeedAt
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The highlights feed's add-shortcut sheet (AppShortcutDialogFragment) over the feed past the same start as
 * HighlightsFeedTest: shown, it counts against its daily and lifetime limits and shows the config's texts (the layout's
 * where the config gives none); its button asks the launcher to pin the app's shortcut.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.ui.sdk.fragment.shortcutsheet"])
class AppShortcutDialogTest : AppStartTest() {

    @Test
    fun sheetCountsItselfAndPinsTheShortcut() {
        val feed = openFeedAt("g-101")
        val sheet = AppShortcutDialogFragment().apply { arguments = bundleOf("glanceId" to "g-101") }
        sheet.show(feed.supportFragmentManager, "shortcut")
        val view = waitFor { sheet.view }
        assertEquals(1, sheet.uiConfigStore.appShortcutDialogDailyCount)
        assertEquals(1, sheet.uiConfigStore.appShortcutDialogLifetimeCount)
        assertEquals("Glance", view.findViewById<TextView>(R.id.title).text.toString())
        val add = view.findViewById<TextView>(R.id.addShortcut)
        assertEquals("Add shortcut", add.text.toString())

        add.performClick()
        val shortcuts = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager::class.java)
        val pinned = waitFor { shortcuts.pinnedShortcuts.takeIf { it.isNotEmpty() } }
        assertEquals("Glance", pinned.single().shortLabel.toString())
    }
}
