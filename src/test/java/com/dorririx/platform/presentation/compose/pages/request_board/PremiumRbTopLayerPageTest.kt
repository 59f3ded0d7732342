package com.dorririx.platform.presentation.compose.pages.request_board

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.mutableIntStateOf
import com.dorririx.backend.LiveBackendStandIn
import com.dorririx.platform.LiveStandInTest
import com.dorririx.platform.presentation.compose.pages.request_board.request_board_premium.PremiumRbTopLayerPage
import com.dorririx.platform.presentation.model.RbInfoData
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import com.selrofen.feed.texts
import com.selrofen.waitFor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The premium request board top layer (`PremiumRbTopLayerPage`, over its `RbPremiumViewerViewModel`; the board sheet and
 * the live page that would show it are not built): the vote's cost and the viewer's coins from the live stand-in; a vote
 * is charged there, the coins left come back from the charge, and the page reports the coins no longer cover a vote.
 */
@RunWith(RobolectricTestRunner::class)
class PremiumRbTopLayerPageTest : LiveStandInTest() {
    @Test
    fun aVoteIsChargedOnTheWalletUntilTheCoinsRunShort() {
        waitFor { GlobalContext.getOrNull() }
        LiveBackendStandIn.walletCoins.set(80)
        val voted = mutableIntStateOf(-1)
        val covered = mutableListOf<Boolean>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The balance's coin icon spins for ever: its composition holds infinite animations (as Compose's test rule
        // does), so the looper gets idle.
        val context = AndroidUiDispatcher.Main + object : InfiniteAnimationPolicy {
            override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
        }
        val recomposer = Recomposer(context)
        CoroutineScope(context).launch { recomposer.runRecomposeAndApplyChanges() }
        activity.setContentView(ComposeView(activity).apply {
            setParentCompositionContext(recomposer)
            setContent {
                Box { PremiumRbTopLayerPage(rbInfoData = RbInfoData(true, 50, "rb7", "launch7", "creator1"),
                    currentVotedIndex = voted.intValue, onCoinBalanceUpdated = { covered += it }) }
            }
        })
        val root = activity.window.decorView
        waitFor { "80" in texts(root) }
        assertEquals(listOf("Each vote", "50", "Balance", "80"), texts(root))
        assertEquals(true, covered.last())

        voted.intValue = 0
        waitFor { "30" in texts(root) }
        assertEquals(listOf("rb7" to 50L), LiveBackendStandIn.chargedVotes)
        assertEquals(false, covered.last())
    }
}
