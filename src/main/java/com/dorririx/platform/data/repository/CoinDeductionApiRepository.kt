/*
 * Posts a coin-deduction request on the IO dispatcher and turns the outcome into a Result. The
 * request is serialized to JSON and sent to an endpoint whose base URL is picked from feature
 * flags. The coin count and message from the response are then wrapped, and any exception becomes
 * a failure that does not carry its cause.
 */
package com.dorririx.platform.data.repository

import com.dorririx.core.auth.AuthTokenManager
import com.dorririx.core.feature_registry.di.FeatureRegistriesComponent
import com.dorririx.core.feature_registry.di.FeatureRegistriesComponentHolder
import com.dorririx.core.util.BaseRemoteDataSource
import com.dorririx.core.util.NetworkUtils
import com.dorririx.core.util.UrlConstants
import com.dorririx.platform.data.models.CoinDeductionApiRequest
import com.dorririx.platform.data.models.CoinDeductionApiResponse
import com.dorririx.platform.domain.exceptions.DorririxApiException
import com.dorririx.platform.domain.models.CoinDeductionWrapper
import com.dorririx.platform.domain.models.CoinsDeductedData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CoinDeductionApiRepository : CoinDeductionRepository {

    override suspend fun doCoinDeduction(request: CoinDeductionApiRequest): Result<CoinDeductionWrapper> {
        return withContext(Dispatchers.IO) {
            try {
                val requestJson = request.parseJSON()
                val apiEndpoint = "live/request-board/v1/deduct-coins"
                val coinDeductionUrl = NetworkUtils.buildUrl(apiEndpoint, resolveBaseUrl())
                // A failed post is not retried here.
                val response = BaseRemoteDataSource.asyncPOST(
                    coinDeductionUrl,
                    CoinDeductionApiResponse::class,
                    requestJson,
                    AuthTokenManager.getHeaders().toMutableMap(),
                    null,
                    0,
                )

                // The Result is a success even when response.data is null, because both fields are
                // then simply null, so callers must check the fields and not rely on the Result
                // alone.
                Result.success(
                    CoinDeductionWrapper(
                        coinsDeductedData = CoinsDeductedData(
                            userCoins = response.data?.userCoins,
                            message = response.data?.message
                        )
                    )
                )
            } catch (e: Exception) {
                // The caught exception is discarded, so callers only ever see a
                // DorririxApiException built with null.
                Result.failure(DorririxApiException(null))
            }
        }
    }

    private fun resolveBaseUrl(): String {
        val pref =
            (FeatureRegistriesComponentHolder.getFeatureRegistries() as FeatureRegistriesComponent).platformFeatureRegistry()
        // BFFURL is used only when both flags are on; if either one is off, BASEURL is used.
        return if (pref.bffFeature().isEnabled() && pref.updatedCdn.isEnabled()) {
            UrlConstants.BFFURL
        } else {
            UrlConstants.BASEURL
        }
    }
}
