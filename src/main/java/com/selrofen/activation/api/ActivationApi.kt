/*
 * Retrofit call that sends the device's region, operator, model, OS version, manufacturer,
 * package, app version and channel as query parameters to the activation endpoint, and returns the
 * switch as a Call that the caller must execute or enqueue.
 */
package com.selrofen.activation.api

import com.selrofen.activation.model.GlanceActivationData
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** Cloud-control activation switch (base URL from AppModule's CLOUD_CONTROL_URL). */
interface ActivationApi {
    @GET("activation")
    fun getGlanceActivation(
        @Query("region") region: String,
        @Query("regionMark") regionMark: String,
        @Query("operator") operator: String,
        @Query("model") model: String,
        @Query("osVersion") osVersion: String,
        @Query("manufacturer") manufacturer: String,
        @Query("packageName") packageName: String,
        @Query("appVersion") appVersion: String,
        @Query("channel") channel: String
    ): Call<GlanceActivationData>
}
