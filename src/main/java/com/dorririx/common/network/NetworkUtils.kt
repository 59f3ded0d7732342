package com.dorririx.common.network

import com.dorririx.core.auth.AuthTokenManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import com.dorririx.core.util.NetworkUtils as LiveNetwork

/** The live screens' plain fetches: a GET of a live backend path (or full URL) with the viewer's tokens, answered to [callback]. */
object NetworkUtils {
    private val scope = CoroutineScope(Dispatchers.IO)

    fun fetch(url: String?, headers: Map<String, String>?, params: Map<String, String>?, callback: LiveNetwork.NetworkCallback?) {
        scope.launch { LiveNetwork.get(url, headers ?: AuthTokenManager.getHeaders(), params, callback) }
    }

    /** A POST of [body] to a live backend path with the viewer's tokens, answered to [callback]. */
    fun postJson(url: String?, body: JSONObject?, callback: LiveNetwork.NetworkCallback?) {
        scope.launch { LiveNetwork.post(0, url, body, AuthTokenManager.getHeaders(), callback) }
    }
}
