/*
 * Builds absolute backend URLs, adds query parameters and the common headers, and sends GET or
 * JSON POST requests asynchronously on one shared OkHttp client. Both get and post resolve the
 * path first; send then builds the request, decorates it and hands it to enqueue. Enqueue turns
 * transport failures and non-2xx responses into NetworkException, with the response body as its
 * message.
 */
package com.dorririx.core.util

import android.net.Uri
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/**
 * OkHttp calls to the live backend. Paths are taken relative to the backend's base URL, read
 * from the system property [BASE_URL_PROPERTY].
 */
object NetworkUtils {

    const val BASE_URL_PROPERTY = "dorririx.backend.url"

    @JvmField
    val JSON_MEDIA_TYPE: MediaType = "application/json; charset=utf-8".toMediaType()

    interface NetworkCallback {
        fun onSuccess(response: String?)
        fun onError(error: NetworkException)
    }

    class NetworkException(val code: Int, val messageFromServer: String?, cause: Throwable?) :
        Exception(messageFromServer, cause)

    /**
     * One lazily built client is shared by every request, so OkHttp's connection pool and
     * dispatcher threads are shared too.
     */
    private val okHttpClient by lazy { OkHttpClient() }

    fun getClient(): OkHttpClient = okHttpClient

    /**
     * Code 0 marks a failure with no HTTP response, as in enqueue's onFailure.
     */
    fun getEmptyUrlException() = NetworkException(0, "Empty url", IllegalArgumentException("Empty url"))

    /** [path] on the backend at [baseUrl]. */
    fun buildUrl(path: String, baseUrl: String): String = baseUrl.trimEnd('/') + "/" + path.trimStart('/')

    /**
     * An http or https URL passes through unchanged. Anything else, null included, is joined to
     * the base property with exactly one slash: "base/" and "/live" give "base/live". It throws if
     * the property is unset.
     */
    fun getAbsoluteUrl(path: String?): String {
        val url = path.orEmpty()
        if (url.startsWith("http://") || url.startsWith("https://")) return url
        val base = System.getProperty(BASE_URL_PROPERTY) ?: throw IllegalStateException("$BASE_URL_PROPERTY is not set")
        return base.trimEnd('/') + "/" + url.trimStart('/')
    }

    fun appendQueryParams(url: String, params: Map<String, String>?): String {
        if (params.isNullOrEmpty()) return url
        val builder = Uri.parse(url).buildUpon()
        params.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
        return builder.build().toString()
    }

    /**
     * The callbacks run on OkHttp's background threads. An I/O failure reports code 0 with the
     * exception's message; any other response that is not successful reports its HTTP code.
     */
    fun enqueue(client: OkHttpClient, request: Request, tag: Int, callback: NetworkCallback?): Call {
        val call = client.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback?.onError(NetworkException(0, e.message, e))
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response once its body has been read as a string.
                response.use {
                    val body = it.body?.string()
                    if (it.isSuccessful) callback?.onSuccess(body)
                    else callback?.onError(NetworkException(it.code, body, null))
                }
            }
        })
        return call
    }

    /**
     * method applies the HTTP verb to the builder. A null or empty URL reports the empty-url error
     * and returns null without making a call.
     */
    private fun send(url: String?, headers: Map<String, String>?, tag: Int, callback: NetworkCallback?,
                     method: Request.Builder.() -> Request.Builder): Call? {
        if (url.isNullOrEmpty()) {
            callback?.onError(getEmptyUrlException())
            return null
        }
        val builder = Request.Builder().url(url).tag(tag).method()
        // Decoration runs before the caller's headers, which are added next to Accept and
        // X-Session-Id rather than replacing them. Empty values are skipped.
        RequestDecorator.decorate(builder)
        headers?.forEach { (name, value) -> if (value.isNotEmpty()) builder.addHeader(name, value) }
        return enqueue(okHttpClient, builder.build(), tag, callback)
    }

    /**
     * Query parameters are appended after the path is made absolute, and Uri.Builder encodes each
     * value.
     */
    fun get(url: String?, headers: Map<String, String>?, params: Map<String, String>?, callback: NetworkCallback?): Call? =
        send(url?.let { appendQueryParams(getAbsoluteUrl(it), params) }, headers, 0, callback) { get() }

    /**
     * A null body is sent as "{}". An empty URL reaches send as null and reports the empty-url
     * error.
     */
    fun post(tag: Int, url: String?, body: JSONObject?, headers: Map<String, String>?, callback: NetworkCallback?): Call? =
        send(url?.takeIf { it.isNotEmpty() }?.let { getAbsoluteUrl(it) }, headers, tag, callback) { post((body ?: JSONObject()).toString().toRequestBody(JSON_MEDIA_TYPE)) }
}
