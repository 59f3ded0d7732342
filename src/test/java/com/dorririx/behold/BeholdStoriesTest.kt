/*
 * Runs one Robolectric test against the backend started by BeholdStandIn.start(). The shared state
 * is reset in order: URL property, Prefs with a stored language, network client, ConfigState. The
 * fragment is then added to a bare activity. waitFor polls until the story adapter, the fetched
 * config and the reports recorded by BeholdStandIn hold the expected values. Scrolling and the
 * report sheet are driven directly on the views, with the main looper idled so that their posted
 * work runs.
 */
package com.dorririx.behold

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import behold.backend.BeholdStandIn
import beholdsdk.internal.core.base.support.utils.Prefs
import com.dorririx.behold.sdk.features.channel.R
import com.dorririx.behold.sdk.features.channel.container.BeholdFragment
import com.dorririx.behold.sdk.features.channel.stories.ReportBottomSheet
import com.dorririx.behold.sdk.libraries.network.OkHttpNetworkClient
import com.selrofen.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sdkshared.libraries.config.remote.store.ConfigState

/**
 * The stories container opens a channel's stories (the user chose a language, so no onboarding) and pages from the
 * first story to the second, each page from the Behold stand-in; the partner config is fetched on the way. The second
 * story's report option sends its report.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class BeholdStoriesTest {
    @Test
    fun opensAChannelAndPagesToItsSecondStory() {
        System.setProperty(BeholdStandIn.URL_PROPERTY, BeholdStandIn.start())
        Prefs.init(RuntimeEnvironment.getApplication())
        // Storing ulang before the fragment exists lets the container go straight to the stories
        // list.
        Prefs.putLong("ulang", 1)
        OkHttpNetworkClient.initialize("api-key", "partner-7", "user-1", null)
        ConfigState.config = null

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val behold = BeholdFragment().apply { arguments = Bundle().apply { putString("channelId", "c7") } }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, behold).commitNow()
        val list = waitFor { activity.findViewById<RecyclerView?>(R.id.behold_recyclerview_stories) }

        // Channel c7 is expected to hold exactly two stories.
        waitFor { (list.adapter?.itemCount ?: 0) == 2 }
        // Polls until the holder at the position is bound and returns its summary text; an unbound
        // position gives null and waitFor tries again.
        fun summary(position: Int) = waitFor {
            list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(R.id.story_summary)?.text?.toString()
        }
        assertEquals("Story 1 of c7", summary(0))
        list.smoothScrollToPosition(1)
        // smoothScrollToPosition posts its scrolling, so the looper is idled to bind position 1
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Story 2 of c7", summary(1))
        // The config fetch is a side effect of opening the stories; its partnerId is the one given
        // to initialize.
        assertEquals("partner-7", waitFor { ConfigState.config }.getString("partnerId"))

        // The story's three dots open the report sheet; its option posts the story's report.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.three_dots).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Depth-first search: the sheet may be shown from a nested fragment, so each fragment's
        // child manager is searched until one holds a fragment tagged "report".
        fun sheetIn(fm: androidx.fragment.app.FragmentManager): ReportBottomSheet? =
            fm.findFragmentByTag("report") as? ReportBottomSheet ?: fm.fragments.firstNotNullOfOrNull { sheetIn(it.childFragmentManager) }
        val sheet = waitFor { sheetIn(activity.supportFragmentManager) }
        // The sheet's root is a ViewGroup, and its first child is the first report option.
        val spam = (sheet.view as android.view.ViewGroup).getChildAt(0)
        assertEquals("Spam", (spam as TextView).text.toString())
        spam.performClick()
        // BeholdStandIn records each report as a pair of story id and reason; the last one must
        // name the second story of c7 and Spam.
        assertEquals("c7-2" to "Spam", waitFor { BeholdStandIn.reports.lastOrNull() })
    }
}
