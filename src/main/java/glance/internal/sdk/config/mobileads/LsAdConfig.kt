/*
 * Immutable ad settings holding an ad unit, eCPM, and an optional expiry and request spacing in
 * seconds; they can be built only inside this module.
 */
package glance.internal.sdk.config.mobileads

import glance.internal.sdk.commons.proguard.annotation.Keep

@Keep
data class LsAdConfig internal constructor(
    val enabled: Boolean,
    val adUnit: String?,
    val ecpm: Float,
    val adExpirySecs: Long?,
    val minRequestIntervalSecs: Long?
) {
    override fun toString(): String =
        "LsAdConfig(enabled=" + enabled + ", adUnit=" + adUnit + "" + ecpm +
            ", adExpirySecs=" + adExpirySecs + ", minRequestIntervalSecs=" + minRequestIntervalSecs + ")"

    companion object {
        /**
         * Only enabled has a fallback, and the nullable timing fields carry no default.
         */
        internal const val DEF_ENABLED = false
    }
}
