/*
 * Retrofit calls that return unexecuted Call objects; callers such as FetchConfigTask run them
 * synchronously with execute(). Retrofit leaves out any @Query or @Header whose value is null, but
 * it throws when a @Path value is null, so userId must be non-null when a call is built. Enum
 * query values are written by their names. Every write endpoint returns a raw ResponseBody, so its
 * reply is never converted to a model.
 */
package glance.internal.sdk.transport.rest.config

import glance.internal.sdk.config.GlanceConfig
import glance.internal.sdk.transport.rest.api.model.ActivationConfigResponse
import glance.internal.sdk.transport.rest.api.model.DsrStateBody
import glance.internal.sdk.transport.rest.api.model.LockscreenState
import glance.internal.sdk.transport.rest.api.model.NetworkType
import glance.internal.sdk.transport.rest.api.model.PreferredNetworkType
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit endpoints of the config and user-profile sync. Like GlanceApi, the user id goes in the
 * path and the key in the X-Api-Key header.
 */
interface ConfigRestApi {

    /**
     * The only read that is typed: the converter builds GlanceConfig from the body. A null region
     * drops the region parameter from the URL.
     */
    @GET("api/v0/glance/config/{userId}")
    fun getConfig(@Path("userId") userId: String?, @Query("sdkV") sdkVersion: Int, @Query("clientV") clientVersion: String?,
                  @Query("region") region: String?, @Header("X-Api-Key") apiKey: String): Call<GlanceConfig>

    /**
     * Takes no user id, so it can run before any user exists; the region is optional.
     */
    @GET("api/v0/glance/activation/config")
    fun getActivationConfig(@Query("region") region: String?, @Header("X-Api-Key") apiKey: String): Call<ActivationConfigResponse>

    /**
     * Form-encoded POST: each map entry becomes one form field, and Retrofit rejects a null key or
     * value in the map.
     */
    @FormUrlEncoded
    @POST("api/v0/glance/user/{userId}/age")
    fun sendAgeData(@Path("userId") userId: String?, @FieldMap fields: Map<String, String>, @Query("sdkV") sdkVersion: Int,
                    @Query("clientV") clientVersion: String?, @Header("X-Api-Key") apiKey: String): Call<ResponseBody>

    /**
     * Same form shape as sendAgeData, with a different path segment.
     */
    @FormUrlEncoded
    @POST("api/v0/glance/user/{userId}/gender")
    fun sendGenderData(@Path("userId") userId: String?, @FieldMap fields: Map<String, String>, @Query("sdkV") sdkVersion: Int,
                       @Query("clientV") clientVersion: String?, @Header("X-Api-Key") apiKey: String): Call<ResponseBody>

    /**
     * Example: a null isChildLockEnabled omits enabled, while usageLimitMins is always sent; a
     * devNet of WIFI is written as devNet=WIFI.
     */
    @PUT("api/v0/glance/user/{userId}/childLock")
    fun updateChildLock(@Path("userId") userId: String?, @Query("sdkV") id: Int, @Query("gpid") gpid: String?,
                        @Query("devNet") networkType: NetworkType, @Query("clientV") versionName: String?,
                        @Query("region") region: String?, @Query("enabled") isChildLockEnabled: Boolean?,
                        @Query("usageLimitMins") childLockUsageLimit: Long, @Header("X-Api-Key") apiKey: String): Call<ResponseBody>

    /**
     * Unlike childLock, the flag goes in the request body through the converter, not in the query
     * string.
     */
    @PUT("api/v0/glance/user/{userId}/dsr")
    fun setDsrState(@Path("userId") userId: String?, @Body body: DsrStateBody, @Header("X-Api-Key") apiKey: String): Call<ResponseBody>

    /**
     * Combines a LockscreenState body with query parameters; the body's lsGlanceOpportunities and
     * screenlockType may be null.
     */
    @PUT("api/v0/glance/user/{userId}/lsState")
    fun updateLockscreenState(@Path("userId") userId: String?, @Body lockscreenState: LockscreenState, @Query("sdkV") id: Int,
                              @Query("gpid") gpid: String?, @Query("devNet") networkType: NetworkType,
                              @Query("clientV") versionName: String?, @Query("region") region: String?,
                              @Header("X-Api-Key") apiKey: String): Call<ResponseBody>

    /**
     * The categories come as one string already joined by the caller and are sent as ids. The
     * X-Api-Key header is nullable here, so a null key leaves the header out.
     */
    @PUT("api/v0/glance/user/{userId}/categories")
    fun updatePreferredCategories(@Path("userId") userId: String?, @Query("ids") categories: String, @Query("sdkV") sdkVersion: Int,
                                  @Query("gpid") gpid: String?, @Query("devNet") networkType: NetworkType, @Query("deviceId") deviceId: String?,
                                  @Query("region") region: String?, @Header("X-Api-Key") apiKey: String?): Call<ResponseBody>

    /**
     * Same shape as updatePreferredCategories, for language ids.
     */
    @PUT("api/v0/glance/user/{userId}/languages")
    fun updatePreferredLanguages(@Path("userId") userId: String?, @Query("ids") languages: String, @Query("sdkV") sdkVersion: Int,
                                 @Query("gpid") gpid: String?, @Query("devNet") networkType: NetworkType, @Query("deviceId") deviceId: String?,
                                 @Query("region") region: String?, @Header("X-Api-Key") apiKey: String?): Call<ResponseBody>

    /**
     * prefNet is written by name, so ONLY_WIFI becomes prefNet=ONLY_WIFI.
     */
    @PUT("api/v0/glance/user/{userId}/network")
    fun updatePreferredNetworkType(@Path("userId") userId: String?, @Query("prefNet") preferredNetworkType: PreferredNetworkType,
                                   @Query("sdkV") sdkVersion: Int, @Query("gpid") gpid: String?, @Query("devNet") networkType: NetworkType,
                                   @Query("deviceId") deviceId: String?, @Query("region") region: String?,
                                   @Header("X-Api-Key") apiKey: String?): Call<ResponseBody>

    /**
     * Has no user path or query parameters; everything travels in the body map, whose values may
     * be null.
     */
    @POST("api/v0/glance/rtf/received")
    fun updateRtfReceived(@Header("X-Api-Key") apiKey: String, @Body body: Map<String, String?>): Call<ResponseBody>

    /**
     * Each boolean flag is sent as a true or false query value.
     */
    @PUT("api/v0/glance/user/{userId}/systemUi")
    fun updateSystemUiFlags(@Path("userId") userId: String?, @Query("statusBarHidden") statusBarHidden: Boolean,
                            @Query("tappableTagline") tappableTaglineEnabled: Boolean, @Query("lockscreen") lockscreenEnabled: Boolean,
                            @Header("X-Api-Key") apiKey: String): Call<ResponseBody>

    /**
     * systemUiV and lsState drop out of the URL when null, while tappableTagline is always sent.
     */
    @PUT("api/v0/glance/user/{userId}/fields")
    fun updateUserFields(@Path("userId") userId: String?, @Query("systemUiV") systemUiVersion: String?,
                         @Query("tappableTagline") tappableTaglineEnabled: Boolean, @Query("lsState") lockscreenState: String?,
                         @Header("X-Api-Key") apiKey: String): Call<ResponseBody>
}
