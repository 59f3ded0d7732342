/*
 * Wraps two authenticated backend calls in runCatching, so callers get a Result instead of an
 * exception. Each call sends the auth headers, parses the reply into its response class and
 * unwraps data. A missing payload becomes an IllegalStateException that carries the gsc code, so a
 * successful Result always holds a value.
 */
package com.dorririx.platform.live.paywall.domain

import com.dorririx.core.auth.AuthTokenManager
import com.dorririx.core.util.BaseRemoteDataSource
import com.dorririx.platform.live.paywall.data.CoinBalanceResponse
import com.dorririx.platform.live.paywall.data.PaywallTransactionData
import com.dorririx.platform.live.paywall.data.PaywallTransactionResponse
import org.json.JSONObject

/** The paywall sheet's calls on the live backend: the viewer's coin balance, and the free coins a stream's paywall gives. */
class PaywallUseCase {
    suspend fun fetchCoinBalance(): Result<Long> = runCatching {
        val response = BaseRemoteDataSource.asyncGET(BALANCE_PATH, CoinBalanceResponse::class, AuthTokenManager.getHeaders().toMutableMap(), null)
        // If data or coins is null, the call fails. For example, a reply of {gsc: 5} with no data
        // fails with the message "no balance (gsc 5)".
        response.data?.coins ?: throw IllegalStateException("no balance (gsc ${response.gsc})")
    }

    suspend fun doPaywallTransaction(stid: String, chid: String): Result<PaywallTransactionData> = runCatching {
        // The POST body is the JSON object {"stid": stid, "chid": chid}. Both ids are non-null by
        // the signature.
        val body = JSONObject().put("stid", stid).put("chid", chid)
        val response = BaseRemoteDataSource.asyncPOST(TRANSACTION_PATH, PaywallTransactionResponse::class, body,
            AuthTokenManager.getHeaders().toMutableMap(), null, 0)
        response.data ?: throw IllegalStateException("no transaction (gsc ${response.gsc})")
    }

    private companion object {
        const val BALANCE_PATH = "live/wallet/v1/balance"
        const val TRANSACTION_PATH = "live/paywall/v1/transaction"
    }
}
