package glance.sdk

import android.content.Context
import androidx.work.ListenableWorker.Result
import com.selrofen.AppStartTest
import com.selrofen.app.service.TaglineStateSyncWorker
import com.selrofen.data.InitialUserUpdateWorker
import com.selrofen.runConfigFetchJob
import com.selrofen.waitFor
import com.selrofen.workerParams
import glance.backend.BackendStandIn
import glance.internal.sdk.commons.job.TaskRegistry
import glance.internal.sdk.config.PreferencesContentConfigStore
import glance.sdk.feature_registry.FeatureRegistry
import glance.sdk.feature_registry.FeatureState
import glance.sdk.feature_registry.ObserverRegistry
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The start's config fetch job brings the backend's config into the store (its feature flags into the registry); the workers waiting for it succeed.
 * Own sandbox: this app's start is the SDK start. */
@Config(instrumentedPackages = ["glance.sdk.b5"])
@RunWith(RobolectricTestRunner::class)
class ConfigFetchTest : AppStartTest() {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun configFetchStoresConfigAndReleasesWaitingWorkers() {
        val controller = waitFor { GlanceSdkRegistry.isInitialized() }.let { GlanceSdkRegistry.getGlanceSdk() as GlanceController }
        val store = controller.configStore
        assertEquals(Result.retry(), runBlocking { InitialUserUpdateWorker(app, workerParams()).doWork() })

        // The job the start scheduled runs as the job service runs it.
        val task = waitFor { TaskRegistry.getTask(52111391) }
        runConfigFetchJob()
        val fetchedAt = waitFor { store.configLastUpdated.takeIf { it > 0 } }
        assertEquals(12, store.refreshIntervalInHrs)
        assertEquals(-1, store.getPrefNetFromConfig(store.partnerConfig))
        // A new user: the backend asked for the user data, which the config's callback synced.
        assert(store.userDataLastSyncedAt > 0)
        assertEquals(Result.success(), runBlocking { InitialUserUpdateWorker(app, workerParams()).doWork() })
        assertEquals(Result.success(), runBlocking { TaglineStateSyncWorker(app, workerParams()).doWork() })
        // The config's UI part reaches the feature registry (its preferences) through the render config's UI callback.
        val flags = FeatureRegistry(app.getSharedPreferences("glance_ui_sdk", Context.MODE_PRIVATE), FeatureState(false), ObserverRegistry(emptyMap()))
        assertEquals(true to false, flags.featurePocketMode.isEnabled to flags.featureSilentMode.isEnabled)
        // And its user agent part, which the next start's REST client follows (UserAgentTest).
        assertEquals(true, UserAgentConfigProvider(flags).userAgentConfig?.useInterceptor)
        // Its mobile ads part is kept for the content config store (GMA starts with the next SDK start).
        val ads = PreferencesContentConfigStore(app.getSharedPreferences("glance_sdk", Context.MODE_PRIVATE)).mobileAdsConfig
        assertEquals(true, ads?.googleMobileAdsConfig?.initWithGlanceSdk)

        // Backend down: the fetch fails (the job is retried) and the stored config stays.
        BackendStandIn.stop()
        assertThrows(Exception::class.java) { task.execute() }
        assertEquals(fetchedAt, store.configLastUpdated)
        BackendStandIn.start()
    }
}
