package glance.internal.sdk.transport.rest

import glance.internal.sdk.config.ConfigApi
import glance.internal.sdk.config.ConfigTransport
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import retrofit2.converter.jackson.JacksonConverterFactory
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * Settings shared by the REST transports: the backend base URL, the ConfigApi handed over by
 * setConfigApi and the UI-config callbacks.
 */
class RestConfig {

    var configApi: ConfigApi? = null

    val uiCallbacks: MutableList<ConfigTransport.UiCallback> = CopyOnWriteArrayList()

    fun registerUiCallback(callback: ConfigTransport.UiCallback) {
        uiCallbacks.add(callback)
    }

    companion object {
        /** System property holding the backend base URL; the start command and tests set it. */
        const val BASE_URL_PROPERTY = "glance.backend.url"

        @JvmField
        val DEFAULT_VERSION: Int = 1

        val jobTimeout: Long = TimeUnit.MINUTES.toMillis(2)

        @JvmStatic
        fun baseUrl(): String = checkNotNull(System.getProperty(BASE_URL_PROPERTY)) { "$BASE_URL_PROPERTY not set" }

        /** Retrofit on the backend base URL with the Jackson converter the REST models use. */
        @JvmStatic
        @JvmOverloads
        fun retrofit(httpClientBuilder: OkHttpClient.Builder = OkHttpClient.Builder()): Retrofit =
            Retrofit.Builder()
                .baseUrl(baseUrl())
                .addConverterFactory(JacksonConverterFactory.create(jacksonObjectMapper()))
                .client(httpClientBuilder.build())
                .build()
    }
}
