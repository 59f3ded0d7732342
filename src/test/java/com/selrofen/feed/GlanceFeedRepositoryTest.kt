package com.selrofen.feed

import com.selrofen.AppStartTest
import com.selrofen.feed.data.repository.FeedRepository
import com.selrofen.feed.data.source.model.FeedModelBase
import com.selrofen.feed.di.koinScopes.FeedFragmentScope
import com.selrofen.feed.presentation.models.FeedUiModel
import com.selrofen.waitFor
import glance.sdk.GlanceSdkRegistry
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The feed scope's repository gives the backend (stand-in)'s online glances, remote first; with the backend down
 * it falls back to the device's bubble store (no error: the local result replaces the remote failure). Own sandbox: this app's start is the SDK start. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.selrofen.feed.d3"])
class GlanceFeedRepositoryTest : AppStartTest() {
    @Test
    fun givesTheOnlineGlancesThenTheStoredOnes() {
        val scope = waitFor { GlobalContext.getOrNull()?.getOrNull<FeedFragmentScope>()?.takeIf { GlanceSdkRegistry.isInitialized() } }.scope
        val repository = scope.get<FeedRepository>()
        val feed = runBlocking { repository.fetchData(FeedUiModel()) }.getOrThrow()
        assertEquals(listOf("Morning headlines", "Match highlights", "Trailer of the week", "Cricket live", "Festival offers", "Clip of the day"),
            feed.map { (it as FeedModelBase.GlanceFeedModel).glanceRemoteFeedDto!!.peekData.title })

        glance.backend.BackendStandIn.stop()
        try {
            // The remote failure is replaced by the local result: the device's bubble store, empty before any fetch.
            assertEquals(Result.success(emptyList<FeedModelBase>()), runBlocking { repository.fetchData(FeedUiModel()) })
        } finally {
            glance.backend.BackendStandIn.start()
        }
    }
}
