/*
 * Fetches the online feed and reports unseen glances through OnlineFeedApi. Each request is filled
 * from the injected providers: user id, region, API key, advertising token, client version and
 * screen size. Both calls run inside runCatching. fetchFeed hands any failure back in its Result,
 * while reportUnseenGlances turns a failure into success(false). Fetched glances pass through
 * toGlanceModel with the image size resolver, and any it maps to null are dropped.
 */
package com.selrofen.feed.data.source.remote

import com.selrofen.feed.data.provider.StringSource
import com.selrofen.feed.data.provider.TokenProvider
import com.selrofen.feed.data.source.converter.toGlanceModel
import com.selrofen.feed.data.source.model.FeedGlance
import com.selrofen.feed.utils.ImageSizeResolver
import glance.content.sdk.model.bubbles.UnseenGlancesRequest
import glance.internal.sdk.commons.RegionProvider
import glance.internal.sdk.commons.UserManager
import glance.internal.sdk.commons.util.DeviceUtil
import glance.internal.sdk.config.ConfigApi
import glance.internal.sdk.config.ScreenInfo
import glance.sdk.GlanceSdkRegistry
import glance.sdk.online.feed.data.source.remote.OnlineFeedApi
import java.util.TimeZone

class FeedRemoteDataSourceImpl(
    private val apiService: OnlineFeedApi,
    private val apiKeyProvider: StringSource,
    private val userManager: UserManager,
    private val regionResolver: RegionProvider,
    private val gpIdProvider: TokenProvider,
    private val configApi: ConfigApi,
    private val screenInfo: ScreenInfo,
    private val imageSizeSelector: ImageSizeResolver
) : RemoteFeedSource {

    override suspend fun reportUnseenGlances(): Result<Boolean> {
        // A failed request is reported as an unsuccessful report, not as a failure.
        val response = runCatching {
            val request = UnseenGlancesRequest(
                userId = userManager.getUserId()
            )
            apiService.reportUnseenGlances(apiKeyProvider.value, request)
        }.getOrNull()
        // True only when a response arrived and its raw HTTP status is in 200 to 299, so an error
        // status also yields success(false).
        return Result.success(response != null && response.raw().isSuccessful)
    }

    override suspend fun fetchFeed(): Result<List<FeedGlance>> {
        return runCatching {
            val tz = TimeZone.getDefault()?.id
            // Sent as width:height:dpi, for example 1080:2400:440; becomes null when any of the
            // three is 0, so partial metrics are never sent.
            val screenType =
                "${screenInfo.width}:${screenInfo.height}:${screenInfo.dpi}".takeIf {
                    screenInfo.dpi != 0 && screenInfo.width != 0 && screenInfo.height != 0
                }

            val response = apiService.getGlances(
                userId = userManager.getUserId(),
                region = regionResolver.getRegion(),
                timeZone = tz,
                ipInfoIdx = 90807,
                clientVersion = configApi.getClientVersion(),
                googleAdvertisingId = gpIdProvider.token,
                screenMetrics = screenType,
                deviceId = DeviceUtil.getDeviceId(GlanceSdkRegistry.appContext),
                frequencyCapRystConfigId = 0,
                installedPackageHash = 0,
                package_ = null,
                additionalProperties = null,
                apiKey = apiKeyProvider.value,
            )
            // An error status also ends here, since Retrofit leaves body() null for non-2xx
            // responses, and the Result becomes a failure.
            val body = response.body() ?: throw Exception("Response body is null")
            val glances = body.glances
            // If the converter rejects every glance, or the list is empty, the fetch fails instead
            // of returning an empty list.
            glances.mapNotNull { glance ->
                toGlanceModel(glance, imageSizeSelector)
            }.takeIf { it.isNotEmpty() }
                ?: throw Exception("No valid glances found in response")
        }
    }

    companion object
}
