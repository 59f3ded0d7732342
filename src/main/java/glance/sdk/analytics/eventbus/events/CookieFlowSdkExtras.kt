package glance.sdk.analytics.eventbus.events

import androidx.annotation.Keep

/**
 * The payload of the "cookies" SDK event the cookie consent sheet sends: where it was opened, the
 * consent and the two cookie switches as stored, and the settings counters.
 */
@Keep
data class CookieFlowSdkExtras(
    val source: String,
    val actionStatus: Boolean,
    val firstPartyStatus: Boolean,
    val thirdPartyStatus: Boolean,
    val settingsOpenCount: Int,
    val clearCookiesCount: Int,
    val isSettingPage: Boolean
)
