/*
 * Holds the premium request board viewer's Compose state and keeps its coin balance in step with
 * the server. A caller stores the board's info with updateRbInfoData. fetchCoinBalance and
 * doCoinDeduction each run a use case on the IO dispatcher, then switch to the main thread to copy
 * any returned balance into uiState. Failed calls go to the crash reporter and leave the state
 * unchanged. isBalanceFresh compares that balance with the stored board's coin cost, so it only
 * means something once both have been set.
 */
package com.dorririx.platform.presentation.compose.pages.request_board.request_board_premium.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorririx.platform.data.models.CoinDeductionApiRequest
import com.dorririx.platform.di.PlatformComponent
import com.dorririx.platform.di.PlatformComponentHolder
import com.dorririx.platform.domain.usecases.CoinDeductionUseCase
import com.dorririx.platform.domain.usecases.FetchCoinUseCase
import com.dorririx.platform.domain.usecases.UseCaseFactory
import com.dorririx.platform.presentation.model.RbInfoData
import com.dorririx.platform.presentation.model.RbPremiumViewerState
import com.dorririx.reporting_api.CrashReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RbPremiumViewerViewModel: ViewModel() {
    /**
     * Resolved on first use. The cast throws ClassCastException if the holder's component is not a
     * PlatformComponent.
     */
    private val useCaseFactory: UseCaseFactory by lazy {
        (PlatformComponentHolder.getComponent() as PlatformComponent).getUseCaseFactory()
    }
    private val crashReportingManager: CrashReporter by lazy {
        PlatformComponentHolder.getComponent().getCrashReporter()
    }

    /**
     * Every write below replaces the whole value with a copy, so Compose observers see a new state
     * object.
     */
    var uiState = mutableStateOf(RbPremiumViewerState())

    fun updateRbInfoData(rbInfoData: RbInfoData) {
        uiState.value = uiState.value.copy(rbInfoData = rbInfoData)
    }

    fun doCoinDeduction(rbInfoData: RbInfoData) {
        // If any of the three ids is empty, the call does nothing at all: it sends no request,
        // sets no state and makes no report.
        if (rbInfoData.targetId.isNotEmpty() && rbInfoData.sourceId.isNotEmpty() && rbInfoData.requestId.isNotEmpty()) {
            val request = CoinDeductionApiRequest(
                rbInfoData.requestId,
                rbInfoData.coins,
                "cpv",
                rbInfoData.sourceId,
                rbInfoData.targetId
            )
            viewModelScope.launch(Dispatchers.IO) {
                val coinDeductionUseCase =
                    CoinDeductionUseCase(request, useCaseFactory.api)
                val result = coinDeductionUseCase.execute()
                // The state is written back on the main thread, after the IO work has finished.
                withContext(Dispatchers.Main) {
                    if (result.isSuccess) {
                        val coinDeductionApiResponseWrapper = result.getOrNull()
                        val remainingCoins =
                            coinDeductionApiResponseWrapper?.coinsDeductedData?.userCoins
                        // A response without remainingCoins keeps the old balance.
                        uiState.value = uiState.value.copy(coinBalance = remainingCoins ?: uiState.value.coinBalance)
                    } else {
                        val exception = result.exceptionOrNull()
                        // On failure the balance stays as it was and nothing retries the call.
                        crashReportingManager.report("Coins deduction API failed ${exception?.message}")
                    }
                }
            }
        }
    }

    fun fetchCoinBalance() {
        viewModelScope.launch(Dispatchers.IO) {
            val fetchCoinUseCase = FetchCoinUseCase()
            val result = fetchCoinUseCase.execute()
            withContext(Dispatchers.Main) {
                if (result.isSuccess) {
                    val coinFetchApiResponseWrapper = result.getOrNull()
                    // A successful fetch with a null payload leaves the current balance untouched,
                    // as with a deduction.
                    coinFetchApiResponseWrapper?.let {
                        uiState.value = uiState.value.copy(coinBalance = it)
                    }
                } else {
                    val exception = result.exceptionOrNull()
                    crashReportingManager.report("Fetch coins info API failed ${exception?.message}")
                }
            }
        }
    }

    // False only when a known balance is below the coins the request board costs.
    fun isBalanceFresh(): Boolean {
        uiState.value.coinBalance?.let {
            // With a balance of 5 and a cost of 10, this returns false. With no stored board info,
            // the cost counts as 0, so any known balance passes.
            if ((it ?: 0L) < (uiState.value.rbInfoData?.coins ?: 0)) return false
        }
        return true
    }
}
