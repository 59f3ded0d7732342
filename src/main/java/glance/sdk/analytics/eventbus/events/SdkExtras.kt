package glance.sdk.analytics.eventbus.events

import androidx.annotation.Keep

/**
 * Serialized as the payload of an SdkEvent: an error code and message where something failed,
 * the kind of call (e.g. "token" or "topic") and its id.
 */
@Keep
data class SdkExtras(
    val errorCode: String?,
    val message: String?,
    val type: String?,
    val id: String?
)
