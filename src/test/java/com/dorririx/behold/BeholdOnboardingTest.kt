/*
 * Drives the stories container under Robolectric against the backend started by
 * BeholdStandIn.start(). Each test puts the SDK's base URL in a system property, initializes Prefs
 * and the network client, adds the fragment to a bare activity and then polls the view tree with
 * waitFor until the asynchronous loads show up. The first test walks the language, birth year and
 * gender steps through to the stories. The second starts on a closed port to reach the error
 * layout, then points the property at a live backend and retries. The main looper is idled after
 * clicks so that updates posted by the fragment run before the next read.
 */
package com.dorririx.behold

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import behold.backend.BeholdStandIn
import beholdsdk.internal.core.base.support.utils.Prefs
import com.dorririx.behold.sdk.features.channel.R
import com.dorririx.behold.sdk.features.channel.container.BeholdFragment
import com.dorririx.behold.sdk.libraries.network.OkHttpNetworkClient
import com.selrofen.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sdkshared.libraries.config.remote.store.ConfigState

/**
 * The stories as a new user (no content language yet): the stories container opens the onboarding, whose language step lists the
 * Behold stand-in's languages; a language, then a birth year and a gender, are posted, and the channel's stories open
 * in the language the backend took.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class BeholdOnboardingTest {
    @Test
    fun newUserPicksALanguageAndDetailsThenSeesTheStories() {
        // The URL is in place before the client is initialized and the fragment is added, so the
        // SDK makes no request in this test before it is set.
        System.setProperty(BeholdStandIn.URL_PROPERTY, BeholdStandIn.start())
        // Nothing is stored under ulang here, so the container has no content language and opens
        // the onboarding; ulang is read back at the end.
        Prefs.init(RuntimeEnvironment.getApplication())
        OkHttpNetworkClient.initialize("api-key", "partner-7", "user-1", null)
        // ConfigState holds the fetched config across tests, so it is cleared to keep an earlier
        // test's config from carrying over.
        ConfigState.config = null

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val behold = BeholdFragment().apply { arguments = Bundle().apply { putString("channelId", "c7") } }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, behold).commitNow()

        // Runs every task queued on the main looper, so that a selection and the proceed button's
        // enabled state are applied before the next view is read.
        fun idle() = shadowOf(Looper.getMainLooper()).idle()
        // waitFor keeps polling until the block returns non-null; the list counts only once its
        // adapter holds exactly the two languages, and Hindi is expected at position 1.
        val languages = waitFor { activity.findViewById<RecyclerView?>(R.id.languages_rcv)?.takeIf { (it.adapter?.itemCount ?: 0) == 2 } }
        idle()
        val proceed = activity.findViewById<View>(R.id.proceed)
        assertFalse(proceed.isClickable) // nothing picked yet
        val hindi = waitFor { languages.findViewHolderForAdapterPosition(1)?.itemView as TextView? }
        assertEquals("Hindi", hindi.text.toString())
        hindi.performClick()
        idle()
        // With a language picked, proceed now moves on to the details step.
        proceed.performClick()

        // The years list is awaited until it has laid out at least one row; its first row is the
        // year picked.
        val years = waitFor { activity.findViewById<RecyclerView?>(R.id.dobRcv)?.takeIf { it.childCount > 0 } }
        (years.getChildAt(0) as TextView).performClick()
        activity.findViewById<View>(R.id.genderFemale).performClick()
        idle()
        // Proceed is looked up again, not reused, so the click reaches whichever view now carries
        // that id.
        activity.findViewById<View>(R.id.proceed).performClick()

        val stories = waitFor { activity.findViewById<RecyclerView?>(R.id.behold_recyclerview_stories) }
        waitFor { (stories.adapter?.itemCount ?: 0) >= 1 }
        val summary = waitFor {
            stories.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.story_summary)?.text?.toString()
        }
        assertEquals("Story 1 of default", summary)
        // After Hindi, the second of the two listed languages, was picked, ulang holds 2.
        assertEquals(2L, Prefs.getLong("ulang"))
    }

    @Test
    fun onboardingThatCannotLoadShowsTheErrorAndRetries() {
        // The socket binds a free port and is closed at once, so the URL points at a port with no
        // server and every request fails.
        val closed = java.net.ServerSocket(0).use { "http://127.0.0.1:${it.localPort}" }
        System.setProperty(BeholdStandIn.URL_PROPERTY, closed)
        Prefs.init(RuntimeEnvironment.getApplication())
        OkHttpNetworkClient.initialize("api-key", "partner-7", "user-1", null)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, BeholdFragment()).commitNow()
        val retry = waitFor { activity.findViewById<View?>(R.id.retry_button)?.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.error_msg).visibility)

        // The URL is switched before the retry so that the retried load reaches a live backend;
        // this relies on the SDK reading the property again for that request.
        System.setProperty(BeholdStandIn.URL_PROPERTY, BeholdStandIn.start())
        retry.performClick()
        waitFor { activity.findViewById<RecyclerView?>(R.id.languages_rcv)?.takeIf { (it.adapter?.itemCount ?: 0) == 2 } }
        // Once the languages load, the network state layout that held the error and the retry
        // button is gone.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.networkStateLayout).visibility)
    }
}
