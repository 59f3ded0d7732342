/*
 * A singleton HTTP layer sends GET, POST and DELETE requests through one shared OkHttp client and
 * suspends until a callback delivers the result. Each request method can append a partnerId query
 * parameter and attach a token plus device and partner headers before it builds the request.
 * initialize must run before any call that adds partner metadata, because appendPartnerId and
 * addCommonHeaders read networkBeholdConfig. Body downloads come in two steps:
 * getCancellableCallForBody builds a Call with a 45-second limit, and executeCallForBody enqueues
 * it, so the caller holds the Call and can cancel it.
 */
package com.dorririx.behold.sdk.libraries.network

import android.net.Uri
import android.os.Build
import beholdsdk.internal.core.base.support.network.BeholdConfig
import beholdsdk.internal.core.base.support.network.BodyCallback
import beholdsdk.internal.core.base.support.network.RsaEncryptor
import beholdsdk.internal.core.base.support.network.StringCallback
import beholdsdk.internal.core.base.support.network.TokenAuthenticator
import beholdsdk.internal.core.base.support.utils.DeviceInfo
import beholdsdk.internal.core.base.support.utils.Prefs
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal object OkHttpNetworkClient {
    /**
     * OkHttp consults this TokenAuthenticator whenever a response demands authentication, so every
     * request made through this client shares it.
     */
    val httpClient = OkHttpClient().newBuilder().authenticator(TokenAuthenticator()).build()
    /**
     * Sent as the clientLang header and stays 0 until something assigns it.
     */
    var clientLang = 0L
    /**
     * Reading this before initialize runs throws UninitializedPropertyAccessException.
     */
    lateinit var networkBeholdConfig: BeholdConfig

    private fun addAuthHeaders(builder: Request.Builder) {
        // Reuse the cached token while it has not expired, otherwise fetch a new one
        val token: String? = synchronized(AuthTokenManager) {
            // Holding the AuthTokenManager lock lets only one thread at a time check or refresh
            // the token. The expiry check is inclusive, and an empty cached token always forces a
            // refresh.
            if (System.currentTimeMillis() <= AuthTokenManager.tokenExpiry && AuthTokenManager.cachedAuthToken != "") AuthTokenManager.cachedAuthToken else AuthTokenManager.getFreshAuthToken()
        }
        // If no token is available, the request is still sent, just without a token header.
        token?.let { builder.addHeader("token", it) }
        // Common headers are added only here, so requests built without partner metadata carry
        // none of them.
        addCommonHeaders(builder)
    }

    private fun appendPartnerId(url: String):String {
        var appendedUrl = url
        val urlBuilder = Uri.parse(url).buildUpon()
        appendedUrl = urlBuilder.appendQueryParameter("partnerId", networkBeholdConfig.partnerId).build().toString()
        return appendedUrl

    }

    /**
     * The body runs on the IO dispatcher, so a token refresh inside addAuthHeaders never blocks
     * the caller's thread.
     */
    suspend fun get(url: String,addPartnerMetaData:Boolean = true): String = withContext(Dispatchers.IO) {
        var requestURL = url
        val requestBuilder =Request.Builder().get()
        if (addPartnerMetaData){
            requestURL = appendPartnerId(requestURL)
            addAuthHeaders(requestBuilder)
        }
        val request = requestBuilder.url(requestURL).build()
        executeRequest(request)
    }

    suspend fun post(url: String,postData: JSONObject=JSONObject(),addPartnerMetaData:Boolean = true): String = withContext(Dispatchers.IO) {
        // A body is always sent; with the default argument it is the empty JSON object "{}".
        val body = postData.toString().toRequestBody("application/json".toMediaType())
        var requestURL = url
        val requestBuilder = Request.Builder().post(body)
        if (addPartnerMetaData){
            requestURL = appendPartnerId(requestURL)
            addAuthHeaders(requestBuilder)
        }
        val request = requestBuilder.url(requestURL).build()
        executeRequest(request)
    }

    suspend fun deleteCall(url: String, addPartnerMetaData: Boolean): String = withContext(Dispatchers.IO) {
        var requestURL = url
        val requestBuilder = Request.Builder().delete()
        if (addPartnerMetaData){
            requestURL = appendPartnerId(requestURL)
            addAuthHeaders(requestBuilder)
        }
        val request = requestBuilder.url(requestURL).build()
        executeRequest(request)
    }

    fun addCommonHeaders(builder: Request.Builder) {
        builder.addHeader("gid", DeviceInfo.guestId())
        // The same guest id goes out under two header names.
        builder.addHeader("guestId", DeviceInfo.guestId())
        Prefs.getString("rid")?.let { builder.addHeader("uid", it) }
        builder.addHeader("partnerId", networkBeholdConfig.partnerId)
        builder.addHeader("sdkVersion", DeviceInfo.sdkVersion)
        // The device fields are joined with " | ".
        builder.addHeader("phoneInfo", Build.MANUFACTURER + " | " + Build.BRAND + " | " + Build.PRODUCT + " | " + Build.MODEL + " | " + DeviceInfo.appVersion + " | " + Build.VERSION.SDK_INT + "]")
        // System.getProperty can throw a SecurityException, and a missing property yields null;
        // each case gets its own placeholder text.
        val ua: String = try {
            System.getProperty("http.agent") ?: "NO SUCH PROPERTY"
        } catch (e: Exception) {
            "RESTRICTED"
        }
        builder.addHeader("User-Agent", ua)
        builder.addHeader("device", "Sdk")
        builder.addHeader("platform", "Android")
        builder.addHeader("client-info", DeviceInfo.clientInfo)
        builder.addHeader("ts", "" + Prefs.getLong("saved_onb_version_time"))
        builder.addHeader("lang", "" + Prefs.getLong("ulang"))
        builder.addHeader("clientLang", "" + clientLang)
        networkBeholdConfig.clientId?.let { builder.addHeader("clientId", it) }
        builder.addHeader("puid", networkBeholdConfig.uniqueId)
    }

    suspend fun executeRequest(request: Request): String = withContext(Dispatchers.IO) {
        // The coroutine suspends until StringCallback resumes it. Cancelling the coroutine cancels
        // the underlying HTTP call.
        suspendCancellableCoroutine {
            val call = httpClient.newCall(request)
            it.invokeOnCancellation {
                call.cancel()
            }
            call.enqueue(StringCallback(it))
        }
    }

    suspend fun getCancellableCallForBody(url: String,addPartnerMetaData: Boolean): Call= withContext(Dispatchers.IO) {
        var requestURL = url
        val requestBuilder=Request.Builder().get()
        if (addPartnerMetaData){
            requestURL = appendPartnerId(requestURL)
            addAuthHeaders(requestBuilder)
        }

        // newBuilder shares the connection pool and the authenticator, but the 45-second call
        // timeout applies only to this derived client.
        val call=httpClient.newBuilder()
            .callTimeout(45,TimeUnit.SECONDS)
            .build().newCall(requestBuilder.url(requestURL).build())
        // The call is returned without being executed; executeCallForBody starts it.
        call
    }

    suspend fun executeCallForBody(call: Call): Any? = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine<Any?> {
            it.invokeOnCancellation {
                call.cancel()
            }
            // The coroutine resumes with whatever value BodyCallback delivers, which is why the
            // return type is Any?.
            call.enqueue(BodyCallback(it))
        }
    }

    fun initialize(apiKey: String,
                   partnerId: String,
                   uniqueId: String,
                   clientId: String?)
    {
        // The client id is stored RSA-encrypted; it becomes null when encryption fails
        networkBeholdConfig= BeholdConfig(apiKey, partnerId, uniqueId, clientId?.let { RsaEncryptor.encrypt(it) })
    }

}
