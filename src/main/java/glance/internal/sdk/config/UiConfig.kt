package glance.internal.sdk.config

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** UI switches of the fetched config; a null value leaves the local setting as it is. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class UiConfig(
    val isKeyboardAllowed: Boolean? = null,
    val shareAppPackageName: String? = null,
    val webViewGmaRegisterEnabled: Boolean? = null,
    val isPocketModeEnabled: Boolean? = null,
    val isSilentModeEnabled: Boolean? = null,
    val isRibbonTappable: Boolean? = null,
    val isDiagnosticActivityEnabled: Boolean? = null,
    val isProfileIconEnabled: Boolean? = null,
    val isOnboardingFlowEnabled: Boolean? = null,
    val isSwipeUpTapEnabled: Boolean? = null,
    val isArticleNativeTitleSummaryClickable: Boolean? = null,
    val isLazyLoadWebTabUrlEnabled: Boolean? = null,
    val isChromeBrowserDisabled: Boolean? = null,
    val isTabDeeplinkUnlockEnabled: Boolean? = null,
    val isSponsoredCreativeClickable: Boolean? = null,
    val isRtfFlowEnabled: Boolean? = null,
)
