package sdkshared.libraries.config.remote.store

import org.json.JSONObject

/** The partner config last fetched by ServerConfig.fetchConfig. */
object ConfigState {
    @Volatile var config: JSONObject? = null
    @Volatile var isFetchSuccessful = false

    fun update(config: String) {
        this.config = JSONObject(config)
        isFetchSuccessful = true
    }
}
