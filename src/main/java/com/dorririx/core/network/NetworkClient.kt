package com.dorririx.core.network

import com.dorririx.core.util.NetworkUtils
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import java.io.IOException

/** A blocking GET on the live backend (a path is taken against its base URL), its JSON body read as [clazz]. */
object NetworkClient {
    private val gson = Gson()

    suspend fun <T> fetch(url: String, clazz: Class<T>, headers: Map<String, String>): T = withContext(Dispatchers.IO) {
        val request = Request.Builder().url(NetworkUtils.getAbsoluteUrl(url)).apply {
            headers.forEach { (key, value) -> header(key, value) }
        }.build()
        NetworkUtils.getClient().newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
            gson.fromJson(response.body!!.charStream(), clazz)
        }
    }
}
