package glance.internal.content.sdk

import com.selrofen.startBackendStandIn
import com.selrofen.waitFor
import android.app.job.JobScheduler
import android.os.Looper
import android.provider.Settings
import com.selrofen.data.PictorialSettings
import glance.backend.BackendStandIn
import glance.internal.content.sdk.store.GlanceRoomDB
import glance.internal.sdk.commons.job.TaskRegistry
import glance.internal.sdk.transport.rest.RestConfig
import glance.sdk.GlanceController
import glance.sdk.GlanceSdkRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.IOException

/**
 * The SDK GlanceApplication starts schedules the glance and game fetches; run, they fill the Room tables (read back
 * through the glance store too); with the
 * backend stopped the fetch fails with its IOException.
 * Its own sandbox (instrumentedPackages differ): the SDK's statics start empty, so this app's start is the SDK start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.backend"])
class ContentSyncTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            startBackendStandIn()
        }

        /** Later tests' app starts see no backend setting again, as before this class. */
        @JvmStatic
        @AfterClass
        fun dropBackendSetting() {
            System.clearProperty(RestConfig.BASE_URL_PROPERTY)
        }
    }

    @Test
    fun startedSdkStoresFetchedGlancesGamesAndCategories() {
        val app = RuntimeEnvironment.getApplication()
        // System UI's switch is on, so the app's start accepts the EULA the fetch waits for.
        Settings.System.putInt(app.contentResolver, PictorialSettings.enablePlayKey, 1)
        val jobs = app.getSystemService(JobScheduler::class.java)
        waitFor { GlanceSdkRegistry.isInitialized() && (GlanceSdkRegistry.getGlanceSdk() as GlanceController).isEulaAccepted &&
            jobs.getPendingJob(52707540) != null }
        assertNotNull(jobs.getPendingJob(52707540))
        assertNotNull(jobs.getPendingJob(52707541))

        TaskRegistry.getTask(52707540).execute()
        TaskRegistry.getTask(52707541).execute()
        val db = GlanceRoomDB.getInstance(app)
        runBlocking(Dispatchers.IO) {
            assertEquals(setOf("g-101", "g-102"), db.glanceDao().getStoredIds().toSet())
            assertEquals(listOf("#sports"), db.categoryMappingDao().getCategoryIds("g-102"))
            assertEquals(listOf("game-0", "game-1", "game-2"), db.gamesDao().getAllGames().map { it.gameId }.sorted())
            assertTrue(db.categoryDao().exists("#sports") && db.glanceLanguageDao().getByLanguageId("en") != null)
        }
        // The content manager reads them back through its glance store (PersistentGlanceDataStore).
        val store = (GlanceSdkRegistry.getContentManager() as GlanceContentManager2).glanceDataStore
        runBlocking(Dispatchers.IO) {
            assertEquals("g-101", store.getGlanceEntityById("g-101")?.glanceId)
            assertEquals(listOf("#sports"), store.getCategoryIdsForGlance("g-102"))
        }

        // With the backend gone the fetch reports to analytics and fails with the IOException; the stored glances stay.
        BackendStandIn.stop()
        assertTrue(runCatching { TaskRegistry.getTask(52707540).execute() }.exceptionOrNull() is IOException)
        assertEquals(2, runBlocking(Dispatchers.IO) { db.glanceDao().getStoredIds().size })
    }
}
