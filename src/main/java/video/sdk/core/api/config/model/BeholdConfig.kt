package video.sdk.core.api.config.model

/** The host's partner keys and user ids for the stories SDK (Behold), with its backend endpoints. */
data class BeholdConfig(
    val apiKey: String,
    val partnerId: String,
    val userId: String,
    val gpid: String?,
    val endpoints: Endpoints
)
