package glance.ui.sdk.bubbles.viewmodels

import android.provider.Settings
import androidx.lifecycle.MutableLiveData
import com.selrofen.AppStartTest
import com.selrofen.data.PictorialSettings
import com.selrofen.waitFor
import glance.internal.content.sdk.store.GlanceRoomDB
import glance.internal.sdk.commons.job.TaskRegistry
import glance.sdk.GameRepositoryImpl
import glance.sdk.GlanceController
import glance.sdk.GlanceSdkRegistry
import glance.sdk.feature_registry.FeatureOptionsKt
import glance.sdk.feature_registry.FeatureRegistry
import glance.ui.sdk.SdkInjector
import glance.ui.sdk.bubbles.models.GameCenterMode
import java.io.File
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import kotlin.coroutines.CoroutineContext

/**
 * The game centre's mode over the content store's games, as the game tab asks GamesViewModel (built by its
 * factory, SdkViewModelFactory): the fetched games online, none offline with nothing cached, the offline PWA once
 * its feature is on and its index is on the device.
 * Its own sandbox (instrumentedPackages differ): the SDK's statics start empty, so this app's start is the SDK start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.ui.sdk.bubbles.viewmodels.c7games"])
class GamesViewModelTest : AppStartTest() {
    private val app = RuntimeEnvironment.getApplication()

    private fun <T> MutableLiveData<T>.await(): T = waitFor { value }

    @Test
    fun gameCenterModeFollowsStoredGamesNetworkAndLocalPwa() {
        Settings.System.putInt(app.contentResolver, PictorialSettings.enablePlayKey, 1)
        waitFor { GlanceSdkRegistry.isInitialized() && (GlanceSdkRegistry.getGlanceSdk() as GlanceController).isEulaAccepted }
        TaskRegistry.getTask(52707541).execute() // the games fetch the start schedules
        val dao = GlanceRoomDB.getInstance(app).gamesDao()
        waitFor { runBlocking(Dispatchers.IO) { dao.getAllGames().size == 3 } }

        val registry = waitFor { GlobalContext.getOrNull()?.getOrNull<FeatureRegistry>() }
        val config = SdkInjector.getInjector().renderConfig.provideGeneralPrefs()
        val viewModel = SdkViewModelFactory(Provider { GameRepositoryImpl() }, Provider<CoroutineContext> { Dispatchers.IO },
            Provider { registry }, Provider { config }).get() as GamesViewModel

        assertEquals(listOf("game-0", "game-1", "game-2"), viewModel.observeAllGamesList().await().map { it.id }.sorted())
        assertEquals(GameCenterMode.ONLINE, viewModel.getGameCenterMode(null, true).await())
        assertEquals(GameCenterMode.NONE, viewModel.getGameCenterMode(null, false).await())

        val assets = File(app.filesDir, "gc").apply { mkdirs() }
        registry.applyEvent("glance.feature.pwa.game.center.enabled", FeatureOptionsKt.toBooleanOption(true))
        assertEquals(GameCenterMode.NONE, viewModel.getGameCenterMode(assets.path, false).await()) // no index yet
        File(assets, "index.html").writeText("<html></html>")
        assertEquals(GameCenterMode.PWA, viewModel.getGameCenterMode(assets.path, false).await())
    }
}
