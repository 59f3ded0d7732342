package com.dorririx.core.live.profanity

import androidx.work.ListenableWorker
import com.dorririx.backend.LiveBackendStandIn
import com.dorririx.core.util.NetworkUtils
import com.dorririx.platform.LiveStandInTest
import com.selrofen.workerParams
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The profanity filter, seeded from the bundled list, then refreshed by its worker from the live backend. */
@RunWith(RobolectricTestRunner::class)
class ProfanityFilterTest : LiveStandInTest() {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun seededThenRefreshedByTheWorker() = runBlocking {
        val dao = ProfanityDatabase.getInstance(app).stopWordsDao()
        // Polls at most 500 times, sleeping 10 ms only while the store is empty, so it waits about
        // five seconds at most.
        repeat(500) { if (dao.count() == 0) Thread.sleep(10) }
        assertEquals(2, dao.count())
        // A padded, capitalised, punctuated word still matches, so the lookup normalises its input
        // before comparing.
        assertTrue(dao.findExactMatch("  Idiot! "))
        assertFalse(dao.findExactMatch("hello"))

        val result = ProfanityDataFetchWorker(app, workerParams()).doWork()
        assertEquals(ListenableWorker.Result.success(), result)
        assertEquals(LiveBackendStandIn.stopWords.size, dao.count())
        assertTrue(dao.findExactMatch("Loser"))
        assertTrue(dao.findExactMatch("scammer"))
        assertFalse(dao.findExactMatch("stupid"))
    }

    @Test
    fun aPhraseHoldingAStopWordIsFound() = runBlocking {
        val dao = ProfanityDatabase.getInstance(app).stopWordsDao()
        repeat(500) { if (dao.count() == 0) Thread.sleep(10) }
        // A word inside a phrase also counts as a match here, despite the method's name.
        assertTrue(dao.findExactMatch("You idiot"))
    }
}
