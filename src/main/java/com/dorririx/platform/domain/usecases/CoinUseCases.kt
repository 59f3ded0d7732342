package com.dorririx.platform.domain.usecases

import com.dorririx.platform.data.models.CoinDeductionApiRequest
import com.dorririx.platform.data.repository.CoinDeductionApiRepository
import com.dorririx.platform.data.repository.CoinDeductionRepository
import com.dorririx.platform.di.PlatformComponentHolder
import com.dorririx.platform.domain.models.CoinDeductionWrapper

/** The repositories the request board's use cases run on (the platform component hands it). */
class UseCaseFactory {
    val api: CoinDeductionRepository by lazy { CoinDeductionApiRepository() }
}

/** Charges a request board vote through [repository]. */
class CoinDeductionUseCase(private val request: CoinDeductionApiRequest, private val repository: CoinDeductionRepository) {
    suspend fun execute(): Result<CoinDeductionWrapper> = repository.doCoinDeduction(request)
}

/** The viewer's coin balance, from the live wallet (the paywall's balance call). */
class FetchCoinUseCase {
    suspend fun execute(): Result<Long> = PlatformComponentHolder.getComponent().paywallModule.providePaywallUseCase().fetchCoinBalance()
}
