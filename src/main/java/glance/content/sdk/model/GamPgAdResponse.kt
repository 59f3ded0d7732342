package glance.content.sdk.model

/**
 * The ad server's answer to a GAM PG ad request (AdRestApi.getAd), kept with its glance. The
 * request id is set by GamPgAdManager after the request.
 */
class GamPgAdResponse(
    var adRequestId: String? = null,
    var customCreativeJson: CustomCreativeJson? = null,
)

/** The custom creative of a GAM PG response: its beacons and impression URL. */
class CustomCreativeJson(
    @JvmField var impressionBeacons: List<Beacon?>? = null,
    @JvmField var clickBeacons: List<Beacon?>? = null,
    @JvmField var impressionUrl: String? = null,
    @JvmField var delayedImpressionHeader: String? = null,
)
