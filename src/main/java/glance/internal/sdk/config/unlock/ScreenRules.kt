package glance.internal.sdk.config.unlock

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** The interim screen rule of one trigger. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class InterimScreenRule(
    val enabled: Boolean? = null,
    val title: String? = null,
    val showConfetti: Boolean? = null,
)

/** The recursive screen rule of one trigger: its texts and the two button actions. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RecursiveScreenRule(
    val enabled: Boolean? = null,
    val title: String? = null,
    val description: String? = null,
    val positiveText: String? = null,
    val negativeText: String? = null,
    val positiveAction: String? = null,
    val negativeAction: String? = null,
)
