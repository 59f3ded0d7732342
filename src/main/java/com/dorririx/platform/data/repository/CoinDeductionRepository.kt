package com.dorririx.platform.data.repository

import com.dorririx.platform.data.models.CoinDeductionApiRequest
import com.dorririx.platform.domain.models.CoinDeductionWrapper

/** Takes a request board vote's coins from the viewer's wallet. */
interface CoinDeductionRepository {
    suspend fun doCoinDeduction(request: CoinDeductionApiRequest): Result<CoinDeductionWrapper>
}
