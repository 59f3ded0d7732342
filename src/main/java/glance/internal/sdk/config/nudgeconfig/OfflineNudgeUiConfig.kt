package glance.internal.sdk.config.nudgeconfig

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** The offline nudge: on/off and its texts for going offline and back online. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class OfflineNudgeUiConfig(
    val enabled: Boolean? = null,
    val txtOnOffline: String? = null,
    val txtOnOnline: String? = null,
)
