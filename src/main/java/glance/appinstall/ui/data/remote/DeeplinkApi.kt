/*
 * Declares the Retrofit call that fetches a one-click-install campaign for a user.
 * DeeplinkRepository runs it synchronously.
 */
package glance.appinstall.ui.data.remote

import glance.internal.sdk.transport.rest.api.model.OciAppInfo
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/** The backend's one-click-install campaign: the app it offers this user. */
interface DeeplinkApi {
    /**
     * The user id fills the path, the campaign and region go as query parameters, and the key goes
     * in a header. Retrofit leaves out a null region.
     */
    @GET("api/v0/oci/campaign/{userId}")
    fun getCampaign(
        @Path("userId") userId: String,
        @Query("campaignId") campaignId: String,
        @Query("region") region: String?,
        @Header("X-Api-Key") apiKey: String
    ): Call<OciAppInfo>
}
