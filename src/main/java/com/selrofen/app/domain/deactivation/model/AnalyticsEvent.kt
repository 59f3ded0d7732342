package com.selrofen.app.domain.deactivation.model

/** The properties of one deactivation analytics event; only those set are sent. */
data class AnalyticsEvent(
    val communityCode: List<String>? = null,
    val communityCount: Int? = null,
    val reasonCodes: List<String>? = null,
    val preEnabledToggles: List<String>? = null,
    val selectedReasonCodes: List<String>? = null,
    val finalTogglesEnabled: List<String>? = null,
    val saveAndContinue: Boolean? = null,
    val enabledFeatures: List<String>? = null,
    val holdToTalk: String? = null,
    val solutionFeature: String? = null,
    val solutionAction: String? = null,
)
