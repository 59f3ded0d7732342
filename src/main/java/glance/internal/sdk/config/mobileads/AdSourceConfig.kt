/*
 * Immutable description of one ad source, giving its name, ad unit and eCPM, which can be built
 * only inside this module.
 */
package glance.internal.sdk.config.mobileads

import androidx.annotation.Keep

@Keep
data class AdSourceConfig internal constructor(
    val source: String?,
    val adUnitId: String?,
    val ecpm: Float
) {
    override fun toString(): String =
        "AdSourceConfig(source=" + source + "" + adUnitId + "" + ecpm + ")"

    companion object
    {
        internal const val DEF_ECPM : Float = 0.0f
    }
}
