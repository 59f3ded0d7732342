/*
 * Holds the data for one peek session. The mutable Builder lets callers set only the fields they
 * know, then call build to get an immutable snapshot. Every field except isInitialGlance and
 * isSponsored can still be null in the result, so readers must handle missing values.
 */
package glance.ui.sdk.navigation

import glance.content.sdk.model.CtaViewConfig
import glance.content.sdk.model.Peek

data class PeekSessionInfo(
    val source: String?,
    val glanceId: String?,
    val glanceEventId: Long?,
    val peek: Peek?,
    val backPressDestination: Int?,
    val ctaViewConfig: CtaViewConfig?,
    val keyboardAllowed: Boolean?,
    val bubbleId: String?,
    val isFeatureBankWorthy: Boolean?,
    val unlockAnalyticsData: UnlockAnalyticsData?,
    val playStoreCampaign: Boolean?,
    val isInitialGlance: Boolean,
    val isSponsored: Boolean
) {
    class Builder {
        var source: String? = null
        var glanceId: String? = null
        var glanceEventId: Long? = null
        var peek: Peek? = null
        var backPressDestination: Int? = null
        var ctaViewConfig: CtaViewConfig? = null
        var keyboardAllowed: Boolean? = null
        var bubbleId: String? = null
        var isFeatureBankWorthy: Boolean? = null
        var unlockAnalyticsData: UnlockAnalyticsData? = null
        var playStoreCampaign: Boolean? = null
        /**
         * Nullable here so an unset value is allowed, but build turns null into false, so a built
         * instance never holds null for it.
         */
        var isInitialGlance: Boolean? = null
        /**
         * Defaults to false, so a session counts as not sponsored unless a caller sets it.
         */
        var isSponsored: Boolean = false

        /**
         * Copies each builder field as it stands, so reassigning builder fields later does not
         * change instances that were already built.
         */
        fun build(): PeekSessionInfo {
            return PeekSessionInfo(
                source = source,
                glanceId = glanceId,
                glanceEventId = glanceEventId,
                peek = peek,
                backPressDestination = backPressDestination,
                ctaViewConfig = ctaViewConfig,
                keyboardAllowed = keyboardAllowed,
                bubbleId = bubbleId,
                isFeatureBankWorthy = isFeatureBankWorthy,
                unlockAnalyticsData = unlockAnalyticsData,
                playStoreCampaign = playStoreCampaign,
                isInitialGlance = isInitialGlance ?: false,
                isSponsored = isSponsored
            )
        }
    }
}
