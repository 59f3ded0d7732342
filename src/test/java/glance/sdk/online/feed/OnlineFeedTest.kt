package glance.sdk.online.feed

import com.selrofen.AppStartTest
import com.selrofen.feed.data.source.remote.RemoteFeedSource
import com.selrofen.feed.di.koinScopes.FeedFragmentScope
import com.selrofen.waitFor
import glance.sdk.GlanceSdkRegistry
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The feed scope's remote source fetches the online feed over the OnlineFeedInjector's API from the backend
 * (stand-in) and reports the unseen glances; without the backend the fetch fails. Own sandbox: this app's start is the SDK start. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.sdk.online.feed.b16"])
class OnlineFeedTest : AppStartTest() {
    @Test
    fun fetchesTheOnlineFeed() {
        // The SDK starts on a background thread; Koin's modules load after it is registered.
        val scope = waitFor { GlobalContext.getOrNull()?.getOrNull<FeedFragmentScope>()?.takeIf { GlanceSdkRegistry.isInitialized() } }.scope
        val remote = scope.get<RemoteFeedSource>()
        val feed = runBlocking { remote.fetchFeed() }.getOrThrow()
        assertTrue(feed.isNotEmpty())
        assertEquals(Result.success(true), runBlocking { remote.reportUnseenGlances() })

        glance.backend.BackendStandIn.stop()
        try {
            assertTrue(runBlocking { remote.fetchFeed() }.isFailure)
            assertEquals(Result.success(false), runBlocking { remote.reportUnseenGlances() })
        } finally {
            glance.backend.BackendStandIn.start()
        }
    }
}
