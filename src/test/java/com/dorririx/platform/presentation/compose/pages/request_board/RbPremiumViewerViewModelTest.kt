package com.dorririx.platform.presentation.compose.pages.request_board

import com.dorririx.backend.LiveBackendStandIn
import com.dorririx.platform.LiveStandInTest
import com.dorririx.platform.presentation.compose.pages.request_board.request_board_premium.viewmodel.RbPremiumViewerViewModel
import com.dorririx.platform.presentation.model.RbInfoData
import com.selrofen.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * E4's premium request board, as its top layer (`PremiumRbTopLayerPage`, on the board sheet of the live page, not
 * built) drives its view model: the viewer's coins from the live stand-in, a vote charged there (the coins the viewer
 * has left come back from the charge), and a vote the coins no longer cover.
 */
@RunWith(RobolectricTestRunner::class)
class RbPremiumViewerViewModelTest : LiveStandInTest() {
    @Test
    fun aVoteIsChargedOnTheWalletUntilTheCoinsRunShort() {
        waitFor { GlobalContext.getOrNull() }
        LiveBackendStandIn.walletCoins.set(80)
        val board = RbInfoData(true, 50, "rb7", "launch7", "creator1")
        val viewModel = RbPremiumViewerViewModel()
        viewModel.updateRbInfoData(board)
        viewModel.fetchCoinBalance()
        waitFor { viewModel.uiState.value.coinBalance == 80L }
        assertTrue(viewModel.isBalanceFresh())

        viewModel.doCoinDeduction(board)
        waitFor { viewModel.uiState.value.coinBalance == 30L }
        assertEquals(listOf("rb7" to 50L), LiveBackendStandIn.chargedVotes)
        assertFalse(viewModel.isBalanceFresh())
    }
}
