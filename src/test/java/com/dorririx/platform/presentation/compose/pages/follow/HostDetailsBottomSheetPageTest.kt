package com.dorririx.platform.presentation.compose.pages.follow

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.dorririx.platform.live.page.data.dataclass.HostGroup
import com.dorririx.platform.live.page.data.dataclass.HostItem
import com.selrofen.feed.allNodes
import com.selrofen.feed.texts
import com.selrofen.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The live show's host sheet page as its sheet shows it (the host sheet and the live page are not built): the host and
 * co-hosts under their headers, follower counts above a thousand, a follow button where the follow state is known; a
 * tap on the button hands the host to the sheet, a tap on the host's row their id.
 * Its own sandbox: in one with the explore test, before it, it left that test's page loading (state its page leaves process-wide).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.dorririx.platform.presentation.compose.pages.follow.hostdetailsbottomsheetpage"])
class HostDetailsBottomSheetPageTest {
    @Test
    fun theShowsHostsAreListedAndTheirTapsReachTheSheet() {
        val host = HostItem(10, false, 1200, "u1", "Asha", "")
        val coHost = HostItem(3, true, 40, "u2", "Ravi", "")
        val unknown = HostItem(0, null, 5, "u3", "Meera", "")
        val followed = mutableListOf<HostItem>()
        val profiles = mutableListOf<String>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            HostDetailsBottomSheetPage(listOf(HostGroup(true, listOf(host)), HostGroup(false, listOf(coHost, unknown))),
                { followed += it }, { profiles += it })
        }
        val root = activity.window.decorView
        waitFor { "Meera" in texts(root) }
        assertEquals(listOf("In this live show", "Host", "Asha", "1.2k followers", "Follow", "Co-hosts", "Ravi", "Following", "Meera"),
            texts(root))

        // Rows and buttons in order: Asha's row, her button, Ravi's row, his button, Meera's row (no button).
        val taps = allNodes(root).mapNotNull { it.config.getOrNull(SemanticsActions.OnClick)?.action }
        assertEquals(5, taps.size)
        taps[1]()
        taps[4]()
        assertEquals(listOf(host), followed)
        assertEquals(listOf("u3"), profiles)
    }
}
