/*
 * Retrofit interface for the online feed, called from coroutines. getGlances fetches a batch of
 * glances for one user, and reportUnseenGlances posts a report of glances the user did not see.
 * Both calls pass the key in the header.
 */
package glance.sdk.online.feed.data.source.remote

import glance.content.sdk.model.bubbles.UnseenGlancesRequest
import glance.internal.sdk.transport.rest.api.model.GlanceBatchResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The online feed's REST endpoints on the backend base URL; the key goes in the X-Api-Key header and
 * Retrofit leaves out query parameters whose value is null.
 */
interface OnlineFeedApi {

    /**
     * userId fills the path segment, and the two Int queries are primitives, so they go on every
     * request. A non-2xx status comes back inside the Response rather than as an exception, so
     * callers must check isSuccessful and a possibly null body.
     */
    @GET("api/v1/glance/online/feed/{userId}")
    suspend fun getGlances(
        @Path("userId") userId: String,
        @Query("region") region: String?,
        @Query("tz") timeZone: String?,
        @Query("sdkV") ipInfoIdx: Int,
        @Query("clientV") clientVersion: String?,
        @Query("gpid") googleAdvertisingId: String?,
        @Query("screenInfo") screenMetrics: String?,
        @Query("deviceId") deviceId: String?,
        @Query("fcConfigId") frequencyCapRystConfigId: Int,
        @Query("pkgHash") installedPackageHash: Int,
        @Query("package") package_: String?,
        @Query("props") additionalProperties: String?,
        @Header("X-Api-Key") apiKey: String?,
    ): Response<GlanceBatchResponse>

    /**
     * The request object becomes the POST body through the Retrofit instance's converter, and
     * Response<Unit> carries only the status and headers.
     */
    @POST("api/v1/glance/online/unseen")
    suspend fun reportUnseenGlances(
        @Header("X-Api-Key") apiKey: String?,
        @Body request: UnseenGlancesRequest,
    ): Response<Unit>
}
