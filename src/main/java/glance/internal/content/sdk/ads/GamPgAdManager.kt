/*
 * Fetches a tagless ad for one glance from an ad REST endpoint, stores the parsed result and
 * brackets the request with analytics events. requestAd runs the Retrofit call synchronously on
 * the caller's thread and tags the body with a fresh request id. It stamps every impression and
 * click beacon with an expiry derived from the configured timeout, and copies the
 * delayed-impression header onto the creative. The glance's stored response is then replaced, with
 * null when the call failed or returned no creative, and its last-request timestamp is updated
 * either way.
 */
package glance.internal.content.sdk.ads

import glance.content.sdk.GlanceContentSdk
import glance.content.sdk.model.GamPgAdResponse
import glance.internal.content.sdk.analytics.AnalyticsEventSink
import glance.internal.content.sdk.store.room.glance.repository.GlanceDataStore
import glance.internal.content.sdk.transport.rest.AdRestApi
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.config.ContentConfigStore
import retrofit2.Response
import javax.inject.Inject
import java.util.UUID
import java.util.concurrent.TimeUnit

class GamPgAdManager @Inject constructor(
    private val analytics: AnalyticsEventSink,
    private val glanceDataStore: GlanceDataStore,
    private val configStore: ContentConfigStore,
    private val retrofitGamPgApiClient: AdRestApi,
) {

    companion object {
        private const val AD_SIZE = "1x1"
        private const val SLOT_BASE = "1"
        private const val DOM_ID = "publisher.example" //Currently hardcoded value for GAM PG
    }

    /**
     * Both analytics calls share adRequestId, so the start and the outcome of one request can be
     * matched; userId stays null until the SDK is initialized.
     */
    fun requestAd(gamPgAdUnitId: String, glanceId: String, event: String?) {
        val adRequestId: String = UUID.randomUUID().toString()
        val userId =
            if(GlanceContentSdk.isInitialized()) GlanceContentSdk.contentInstance?.configApi?.md5EncryptedUserId
            else null

        analytics.trackDrag(glanceId, event, gamPgAdUnitId, adRequestId)

        var fireAdSuccess = false
        var adResponse: Response<GamPgAdResponse>? = null
        try {
            val rand16Digit: String =
                (1000000000000000L..9999999999999999L).random().toULong().toString()//16 digit random number
            adResponse = retrofitGamPgApiClient.getAd(
                gamPgAdUnitId,
                AD_SIZE,
                rand16Digit,
                "text/json",
                DOM_ID, //Currently constant
                SLOT_BASE,
                SLOT_BASE,
                SLOT_BASE,
                userId,
            )?.execute()
        } catch (e: Exception) {
            // On any failure adResponse stays null, so the stored response becomes null below
            // while the request timestamp is still written.
            Logger.error("Exception while firing tagless request: ${e.message}")
        }

        val requestFinishedTS = System.currentTimeMillis()
        var gamPgAdResponse: GamPgAdResponse? = adResponse?.body()?.apply {
            this.adRequestId = adRequestId
        }
        if (adResponse != null) {
            val rawResp = adResponse.raw()
            fireAdSuccess = rawResp.isSuccessful
            Logger.debug("response success: $fireAdSuccess ${adResponse.body()}")
            if (rawResp.isSuccessful) {
                adResponse.body()?.let { Logger.debug("GAM Tagless Response: $it") }
            }
            (adResponse.body()?.customCreativeJson?.impressionBeacons
                ?: emptyList()).forEach {
                // Expiry in epoch seconds: with a 120-minute timeout and a finish time of
                // 1,000,000 ms, this is (1,000,000 + 7,200,000) / 1000 = 8,200.
                it?.expiryTimeInSecs = TimeUnit.MILLISECONDS.toSeconds(
                    requestFinishedTS + TimeUnit.MINUTES.toMillis(
                        configStore.gamPgConfig.timeoutPeriodInMinutes
                    )
                )
            }
            (adResponse.body()?.customCreativeJson?.clickBeacons
                ?: emptyList()).forEach {
                it?.expiryTimeInSecs = TimeUnit.MILLISECONDS.toSeconds(
                    requestFinishedTS + TimeUnit.MINUTES.toMillis(
                        configStore.gamPgConfig.timeoutPeriodInMinutes
                    )
                )
            }

            // Null when the response carries no such header.
            gamPgAdResponse?.customCreativeJson?.delayedImpressionHeader = rawResp.headers["Google-Delayed-Impression"]
        }

        // A body without customCreativeJson is treated as no ad, so it is stored as null and the
        // flagged event reports false for it.
        gamPgAdResponse =
            gamPgAdResponse?.run { if ((customCreativeJson == null).not()) gamPgAdResponse else null }
        glanceDataStore.updateGamResponse(glanceId, gamPgAdResponse)
        glanceDataStore.updateGamPgLastRequestTimestamp(requestFinishedTS, glanceId)

        analytics.trackFlagged(gamPgAdResponse != null, glanceId, event, gamPgAdUnitId, adRequestId)
        adResponse?.body()
    }
}
