package glance.internal.sdk.transport.rest.analytics

import glance.internal.sdk.transport.rest.api.model.NetworkType
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** Retrofit endpoints of the analytics upload; like GlanceApi, the user id goes in the path and the key in X-Api-Key. */
interface AnalyticsApiClient {

    /** One batch of stored events: {"events": [{"id", "name", "data", "createdAt"}, ...]}. */
    @POST("api/v0/glance/analytics/{userId}")
    fun sendEvents(@Path("userId") userId: String?, @Body batch: Map<String, @JvmSuppressWildcards Any>, @Query("sdkV") sdkVersion: Int,
                   @Query("region") region: String?, @Header("X-Api-Key") apiKey: String): Call<ResponseBody>

    @POST("api/v0/glance/diagnostics/{userId}")
    fun diagnostics(@Path("userId") userId: String?, @Body data: String, @Query("ts") timestamp: Long, @Query("sdkV") sdkVersion: Int,
                    @Query("gpid") gpid: String?, @Query("devNet") networkType: NetworkType, @Query("deviceId") deviceId: String?,
                    @Query("region") region: String?, @Header("X-Api-Key") apiKey: String): Call<ResponseBody>
}
