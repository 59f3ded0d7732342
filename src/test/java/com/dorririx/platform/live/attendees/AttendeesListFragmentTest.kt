/*
 * One Robolectric test for AttendeesListFragment as a child of LivePageHost, given its stream as a
 * LiveChannelStreamIdModel under "stream_id". Attendees are seeded in LiveBackendStandIn under
 * "channel/stream" keys. A second stream's list checks that only the opened stream's names appear.
 * The sheet starts hidden; a title click expands it and loads the list, read back from the
 * RecyclerView's laid-out rows.
 */
package com.dorririx.platform.live.attendees

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dorririx.backend.LiveBackendStandIn
import com.dorririx.core.live.data.LiveChannelStreamIdModel
import com.dorririx.core.util.NetworkUtils
import com.dorririx.platform.R
import com.dorririx.platform.live.attendees.presentation.fragments.AttendeesListFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dorririx.platform.LivePageHost
import com.dorririx.platform.LiveStandInTest
import com.selrofen.waitFor
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The attendees list: the live page's child sheet (the page is not built), opened with the stream it shows
 * (`stream_id`); a tap on its title pulls it up with the stream's attendees, paged from the live backend (stand-in).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.dorririx.platform.live.attendees.e4"])
class AttendeesListFragmentTest : LiveStandInTest() {
    /**
     * Only rows currently attached to the RecyclerView are read, not every adapter item; rows
     * without an attendeeName view are dropped.
     */
    private fun names(view: View) = view.findViewById<RecyclerView>(R.id.rcv).let { list ->
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView?>(R.id.attendeeName)?.text?.toString() }
    }

    @Test
    fun theTitlePullsUpTheStreamsAttendeesAllPages() {
        LiveBackendStandIn.attendees["ch1/s1"] = listOf("asha" to "Asha", "ravi" to "Ravi", "meera" to "Meera")
        // This entry must not show up, since the sheet is opened for ch1/s1.
        LiveBackendStandIn.attendees["ch1/s2"] = listOf("other" to "Other")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = LivePageHost()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val sheet = AttendeesListFragment().apply {
            arguments = Bundle().apply { putParcelable("stream_id", LiveChannelStreamIdModel("ch1", "s1")) }
        }
        // commitNow is usable here because this sheet is not added to a back stack.
        host.childFragmentManager.beginTransaction().add(R.id.container, sheet).commitNow()
        val view = sheet.requireView()
        val behavior = BottomSheetBehavior.from(view.findViewById<View>(R.id.bottomSheetLayout))
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, behavior.state)

        view.findViewById<TextView>(R.id.title).performClick()
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.state)
        // The wait ends only at exactly three names, which must keep the backend's order.
        assertEquals(listOf("Asha", "Ravi", "Meera"), waitFor { names(view).takeIf { it.size == 3 } })
        // The title switches to the attendee count, "3 watching" for the three seeded names.
        assertEquals("3 watching", view.findViewById<TextView>(R.id.title).text.toString())
    }
}
