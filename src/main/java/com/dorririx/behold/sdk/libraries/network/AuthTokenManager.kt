/*
 * Obtains a partner auth token through two requests and keeps it in memory and in Prefs.
 * getFreshAuthToken makes a random UUID verifier, hashes it with a randomly chosen digest, and
 * sends the hash with a numeric method code to the init endpoint. It then sends the plain verifier
 * and the returned auth code to the path the server named. Token and expiry live in object fields,
 * loaded from Prefs on first access and written back after a successful exchange.
 * getFreshAuthToken is @Synchronized, but getAuthCode and getAuthToken are public and also write
 * the shared endpoint and expiry fields.
 */
package com.dorririx.behold.sdk.libraries.network

import android.net.Uri
import beholdsdk.internal.core.base.support.utils.Prefs
import com.dorririx.behold.sdk.libraries.common.Logger
import com.dorririx.sdk.behold.libraries.serverconfig.ServerConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Random
import java.util.UUID

object AuthTokenManager {

    private const val AUTH_INIT_ENDPOINT_URL = "/partner/v1/auth/init"

    /**
     * Starts empty and is replaced by the stored "token" value when Prefs has one.
     */
    internal var cachedAuthToken = ""
    /**
     * Loaded from Prefs at init and overwritten by getAuthToken before getFreshAuthToken persists
     * it.
     */
    internal var tokenExpiry = 0L
    private var authCodeEndpoint: String? = null
    private var tokenEndpoint: String? = null

    init {
        Prefs.getString("token")?.apply {
            cachedAuthToken = this
        }

        tokenExpiry = Prefs.getLong("EXPIRY")
    }

    /**
     *
     * Returns a fresh auth token and also updates the token in cache.
     *
     */
    @Synchronized
    fun getFreshAuthToken(): String? {
        // Blocks the calling thread until both requests finish. Exceptions rethrown by getAuthCode
        // or getAuthToken propagate out of this call.
        return runBlocking {

            // get a digest token
            val digestToken = UUID.randomUUID().toString()

            // randomly select the hash method
            val rng = getRandomNumberInRange(0, 99)
            // rng spans 0..99 inclusive, so each branch covers 20 values. For example, rng 35
            // fails rng < 20 and passes rng < 40, giving 3 (SHA-256).
            val hashMethod = when {
                rng < 20 -> 2 // 20% sha 1
                rng < 40 -> 3 // 20% sha 256
                rng < 60 -> 4 // 20% sha 384
                rng < 80 -> 5 // 20% sha 512
                else -> 1    // 20% MD5
            }

            // The integer sent as the hsMtd header must name the same algorithm used here, so the
            // verifier can be checked against the challenge.
            val codeChallenge = when (hashMethod) {
                1 -> hash(digestToken, "MD5")
                2 -> hash(digestToken, "SHA-1")
                3 -> hash(digestToken, "SHA-256")
                4 -> hash(digestToken, "SHA-384")
                5 -> hash(digestToken, "SHA-512")
                else -> digestToken
            }

            var authCodePair = getAuthCode(codeChallenge, hashMethod)
            val bowResponse = if (authCodePair != null) {
                // Drops the last character of the returned url before using it as the token path.
                // An empty url makes substring(0, -1) throw.
                getAuthToken(authCodePair.first, authCodePair.second.substring(0, authCodePair.second.length - 1), digestToken)
            } else {
                null
            }

            bowResponse
        }?.also {
            // Runs only for a non-null token. A null result leaves the cache and Prefs unchanged.
            cachedAuthToken = it
            Prefs.putString("token", cachedAuthToken)
            Prefs.putLong("EXPIRY", tokenExpiry)
        }
    }

    fun hash(codeVerifier: String, hashMethod: String): String {
        val bytes = MessageDigest.getInstance(hashMethod).digest(codeVerifier.toByteArray())
        // BigInteger(1, bytes) reads the digest as a positive number. Leading zero nibbles vanish
        // from the hex, so a digest starting 0x0a prints as "a…" and the result can be shorter
        // than twice the digest length.
        return BigInteger(1, bytes).toString(16)
    }

    suspend fun getAuthCode(codeChallenge: String, hashMethod: Int): Pair<String,String>? = withContext(Dispatchers.IO) {

        // build the auth init request
        authCodeEndpoint = AUTH_INIT_ENDPOINT_URL

        val uriBuilder = Uri.parse(ServerConfig.BASE_ENDPOINT_URL + AUTH_INIT_ENDPOINT_URL).buildUpon()
        val uri = uriBuilder
            .appendQueryParameter("partnerId", OkHttpNetworkClient.networkBeholdConfig.partnerId)
            .appendQueryParameter("uid", OkHttpNetworkClient.networkBeholdConfig.uniqueId)
            .build()

        val requestBuilder = Request.Builder()
            .addHeader("cdClg",codeChallenge)
            .addHeader("hsMtd", hashMethod.toString())
            .addHeader("apiKey", OkHttpNetworkClient.networkBeholdConfig.apiKey)
            .get()
            .url(uri.toString())

        // Common headers are added after the challenge, method and apiKey headers.
        OkHttpNetworkClient.addCommonHeaders(requestBuilder)
        val request = requestBuilder.build()

        // execute authorization code request
        val bodyStr = try {
            // Failures are logged and rethrown, so no pair is returned.
            OkHttpNetworkClient.executeRequest(request)
        } catch (e: Exception) {
            logAuthFailure(e)
            throw e
        }

        // parse the response
        val responseObject = JSONObject(bodyStr)
        val authCodeEndPoint = responseObject.optString("url")
        val authCode = responseObject.optString("authCode")
        // The pair is (auth code, endpoint path), the order getFreshAuthToken relies on.
        if (authCode != null && authCodeEndPoint != null) {
            authCode to authCodeEndPoint
        } else {
            null
        }

    }

    suspend fun getAuthToken(authCode: String, authEndpoint : String,  codeVerifier: String): String = withContext(Dispatchers.IO)  {

        // build the auth token request
        val uriBuilder = Uri.parse(ServerConfig.BASE_ENDPOINT_URL + authEndpoint).buildUpon()
        val uri = uriBuilder
            .appendQueryParameter("partnerId", OkHttpNetworkClient.networkBeholdConfig.partnerId)
            .appendQueryParameter("uid", OkHttpNetworkClient.networkBeholdConfig.uniqueId)
            .build()
        tokenEndpoint = authEndpoint
        // No method is set, so OkHttp's builder default of GET applies.
        val requestBuilder = Request.Builder().addHeader("cdVfr", codeVerifier)
            .addHeader("authCode", authCode)
            .url(uri.toString())

        OkHttpNetworkClient.addCommonHeaders(requestBuilder)
        val request = requestBuilder.build()
        // execute auth token request
        val bodyStr = try {
            OkHttpNetworkClient.executeRequest(request)
        } catch (e: Exception) {
            logAuthFailure(e)
            throw e
        }
        val responseObject = JSONObject(bodyStr)

        // extract relevant values from response
        val bowToken = responseObject.getString("token")
        tokenExpiry = responseObject.getLong("expiry")

        bowToken

    }

    private fun getRandomNumberInRange(min: Int, max: Int): Int {
        val r =  Random()
        // nextInt(max - min + 1) + min yields min..max inclusive. For 0..99 this is nextInt(100).
        return r.nextInt(max - min + 1) + min
    }

    private fun logAuthFailure(e: Exception) {
        if (e is AuthenticationException) {
            // For an AuthenticationException the response body text is logged. Any other exception
            // is reported as a network problem.
            Logger.log("Authentication failure - "+(e.response.body?.string() ?: "Authentication exception"))
        } else {
            Logger.log("Authentication failure - Network unavailable, Please ensure device is connected to a network")
        }
    }
}
