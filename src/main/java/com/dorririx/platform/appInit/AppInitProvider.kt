package com.dorririx.platform.appInit

import android.content.Context
import com.dorririx.core.auth.AuthTokenManager
import com.dorririx.core.util.BaseRemoteDataSource
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The live container's app init: fetches the live settings from the live backend (`live/consumption/v1/appinit`,
 * `data.config`) and stores them as the live remote settings (preferences `live_remote_config`) that the feature
 * registries read. A failed fetch keeps the stored settings.
 */
class AppInitProvider {
    suspend fun appInit(context: Context?) {
        context ?: return
        val config = withContext(Dispatchers.IO) {
            try {
                val json = BaseRemoteDataSource.asyncGET(PATH, String::class, AuthTokenManager.getHeaders().toMutableMap(), null) as String
                val type = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
                val body = Moshi.Builder().build().adapter<Map<String, Any?>>(type).fromJson(json)
                (body?.get("data") as? Map<*, *>)?.get("config") as? Map<*, *>
            } catch (e: Exception) {
                null
            }
        } ?: return
        val editor = context.getSharedPreferences("live_remote_config", Context.MODE_PRIVATE).edit()
        config.forEach { (key, value) ->
            val name = key as? String ?: return@forEach
            when (value) {
                is Boolean -> editor.putBoolean(name, value)
                // JSON numbers arrive as doubles: whole ones are stored as Long, as the registries read them.
                is Double -> if (value % 1.0 == 0.0) editor.putLong(name, value.toLong()) else editor.putFloat(name, value.toFloat())
                is String -> editor.putString(name, value)
                null -> editor.remove(name)
            }
        }
        editor.apply()
    }

    private companion object {
        const val PATH = "/live/consumption/v1/appinit"
    }
}
