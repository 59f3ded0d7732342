package glance.internal.sdk.transport.rest.api.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Body of the activation config call: the local notification config and the two ribbons, each
 * optional.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ActivationConfigResponse(
    val localNotificationData: LocalNotificationData? = null,
    val ribbonData: RibbonData? = null,
    val reactivationRibbonData: RibbonData? = null,
)

@JsonIgnoreProperties(ignoreUnknown = true)
data class LocalNotificationData(val data: String? = null)

@JsonIgnoreProperties(ignoreUnknown = true)
data class RibbonData(
    val title: String? = null,
    val body: String? = null,
    val renderDurationInMs: Long? = null,
    val actionText: String? = null,
    val dismissDurationInMs: Long? = null,
)
