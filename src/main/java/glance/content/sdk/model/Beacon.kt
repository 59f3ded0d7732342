package glance.content.sdk.model

/** One beacon URL to fire, with its minimum view duration, expiry and validation interval. */
class Beacon(
    var url: String? = null,
    var minDurationInSecs: Int? = null,
    var expiryTimeInSecs: Long? = null,
    var validationIntervalInSecs: Long? = null,
)
