/*
 * Declares the config parts in two styles. The first is data classes annotated to ignore unknown
 * JSON fields, whose nullable or defaulted properties let any field be absent. The second is
 * HashMap subclasses whose typed getters cast raw entries and give null or a fallback when an
 * entry is missing or of another type. Three map types carry a Defaults object whose
 * fromSerializedConfig parses a JSON string with Gson, not Jackson. Readers get the values as
 * parsed: none of these types checks ranges or fills in anything beyond the defaults they declare.
 */
package glance.internal.sdk.config

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

// The parts of UiConfig that ConfigModule3.applyConfig publishes. A null leaves the local value
// as it is; JSON objects the app only passes on unread stay plain maps.

/** Feed screens whose texts the config carries, by enum name. */
enum class FeedScreenType { LOADING, NO_INTERNET, FEED_ERROR, RETRY_FEED_ERROR, ONLINE_CAUGHTUP, OFFLINE_CAUGHTUP }

/** Text (and its look) shown on one feed screen. */
class FeedDynamicText() : HashMap<String, Any?>() {
    /** The app's own text of a screen (FeedTextProvider), where the config gives none. */
    constructor(title: String, subtitle: String, icon: String? = null, cta: String? = null) : this() {
        // The keys match the getters below, so a text built here reads back through title,
        // subTitle and cta1, while subTitle2 and cta2 stay absent and read as null. A null icon or
        // cta is still stored as an entry with a null value.
        put("title", title)
        put("subTitle", subtitle)
        // icon has no typed getter below, so it is read back only through get("icon").
        put("icon", icon)
        put("cta1", cta)
    }

    /**
     * as? String gives null both for an absent key and for a value of another type, so a number 5
     * stored under "title" reads as null instead of throwing.
     */
    val title: String? get() = get("title") as? String
    val subTitle: String? get() = get("subTitle") as? String
    val subTitle2: String? get() = get("subTitle2") as? String
    val cta1: String? get() = get("cta1") as? String
    val cta2: String? get() = get("cta2") as? String
}

/**
 * The map and its entries may both be null, so a lookup has to handle a missing map, a missing key
 * and a null text alike.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class FeedTextConfig(val textConfigMap: Map<String, FeedDynamicText?>? = null)

/** Rationale texts of one runtime permission. */
class PermissionMeta : HashMap<String, Any?>() {
    /** How many times the rationale may be shown ("nudgeFrequency", 0 when unset). */
    val nudgeFrequency: Int get() = (get("nudgeFrequency") as? Number)?.toInt() ?: 0
}

/**
 * These are plain maps with no typed getters, so whatever the JSON held is read raw by key.
 */
class GlanceMenuItem : HashMap<String, Any?>()
class L2CtaViewCfg : HashMap<String, Any?>()
/** The L2 screen's back button: shown (enabled) on the glances of the listed categories. */
class L2ScreenBackBtnConfig : HashMap<String, Any?>() {
    /**
     * Only a Boolean true counts: an absent key, a null or the string "true" all give false.
     */
    val enabled: Boolean get() = this["enabled"] == true
    /**
     * Each element goes through toString. After Gson parsing, numbers in a map arrive as Double,
     * so ["a", 12] becomes "a" and "12.0", and a value that isn't a list gives an empty list.
     */
    val categoryIds: List<String> get() = (this["categoryIds"] as? List<*>)?.map { it.toString() } ?: emptyList()

    /**
     * A null input makes Gson return null, and malformed JSON throws an exception that runCatching
     * catches. Both fall through to an empty config: enabled false, no category ids.
     */
    object Defaults {
        @JvmStatic
        fun fromSerializedConfig(serialized: String?): L2ScreenBackBtnConfig =
            runCatching { com.google.gson.Gson().fromJson(serialized, L2ScreenBackBtnConfig::class.java) }.getOrNull()
                ?: L2ScreenBackBtnConfig()
    }
}
class PlayStoreRatingCfg : HashMap<String, Any?>()
/** How the REST client's User-Agent is made: whether it is added at all, from the web view's agent, and whether a stored one is reused. */
class UserAgentCfg : HashMap<String, Any?>() {
    /**
     * Each getter gives null when the entry is absent or isn't a Boolean, leaving the fallback to
     * the reader.
     */
    val useInterceptor: Boolean? get() = this["useInterceptor"] as? Boolean
    val useWebUA: Boolean? get() = this["useWebUA"] as? Boolean
    val atRequestTime: Boolean? get() = this["atRequestTime"] as? Boolean

    /**
     * Unlike L2ScreenBackBtnConfig's, this has no runCatching. Malformed JSON throws out of
     * fromSerializedConfig, and a null input returns null rather than an empty config.
     */
    object Defaults {
        @JvmStatic
        fun fromSerializedConfig(serialized: String?): UserAgentCfg? =
            com.google.gson.Gson().fromJson(serialized, UserAgentCfg::class.java)
    }
}

@JsonIgnoreProperties(ignoreUnknown = true)
data class HomePagerConfig(val lazyLoad: Boolean? = null)

/**
 * Every field is nullable with no default, so an absent one stays null and the reader picks the
 * fallback.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class VideoPlayerConfig(
    val disableCronetForMedia: Boolean? = null,
    val initialBitrateRange: Int? = null,
    val isPreCachingDisabled: Boolean? = null,
    val isSegmentPreCachingEnabled: Boolean? = null,
    val maxCacheRequests: Int? = null,
    val isCmcdEnabled: Boolean? = null,
    val preCacheSegmentSize: Int? = null,
    val simpleCacheSize: Long? = null,
    val analyticsEnabled: Boolean? = null,
    val maxBytesToCache: Long? = null,
    val decoderFallbackEnabled: Boolean? = null,
    val lockScreenPrefetchingEnabled: Boolean? = null,
    val peekStartQuality: Int? = null,
    val adaptiveControlParams: List<Int?>? = null,
    val quickHints: List<String?>? = null,
    val bandwidthMeterConfig: List<Long?>? = null,
)

@JsonIgnoreProperties(ignoreUnknown = true)
data class DislikeDialogConfig(val options: List<Any?>? = null, val autoSwipe: Int? = null)

@JsonIgnoreProperties(ignoreUnknown = true)
data class SwipeNudgeConfig(val threshold: Int? = null, val successThreshold: Int? = null)

/**
 * Unlike most parts here, both fields have non-null defaults, so an absent field reads as false
 * and 0 rather than null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class UnlockNudgeConfig(val supported: Boolean = false, val autoDismissIntervalMs: Long = 0L)

@JsonIgnoreProperties(ignoreUnknown = true)
data class NativeLiveUiConfig(
    val isIntroEnabled: Boolean? = null,
    val containerParityEnabled: Boolean? = null,
    val defaultIntroZipUrl: String? = null,
    val livePipEnabled: Boolean? = null,
    val defaultDurationIntervals: Long? = null,
    val errorDurationIntervals: Long? = null,
)

@JsonIgnoreProperties(ignoreUnknown = true)
data class InteractionsConfig(val shouldShowLikeCounter: Boolean? = null, val shouldShowShareCounter: Boolean? = null)

@JsonIgnoreProperties(ignoreUnknown = true)
data class GlanceMenuConfig(val menuItems: List<GlanceMenuItem> = emptyList(), val menuOrdering: List<String> = emptyList())

@JsonIgnoreProperties(ignoreUnknown = true)
data class DynamicTabsConfig(val dynamicTabs: List<Map<String, Any?>>? = null)

@JsonIgnoreProperties(ignoreUnknown = true)
data class GameSectionOrdering(val onlineOrdering: List<String>? = null, val offlineOrdering: List<String>? = null)

/**
 * The two frequencies, the binge-session minimum and showNativeGameNudge default to 0 and false;
 * the other fields stay null when absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class GameCenterConfig(
    val gameIconAnimFrequency: Int = 0,
    val minBingeSessionForGameIconAnim: Int = 0,
    val showNativeGameNudge: Boolean = false,
    val nativeGameNudgeFrequency: Int = 0,
    val autoMuteEnabled: Boolean? = null,
    val sectionOrdering: GameSectionOrdering? = null,
    val pwaEnabled: Boolean? = null,
    val onlinePwaEnabled: Boolean? = null,
    val onlinePwaUrl: String? = null,
    val gameTabLoaderEnabled: Boolean? = null,
    val zipUrl: String? = null,
) {
    // Returns showNativeGameNudge unchanged, which is false when the JSON omits it.
    fun shouldShowNativeGameNudge(): Boolean = showNativeGameNudge
}

@JsonIgnoreProperties(ignoreUnknown = true)
data class ShopTabConfig(
    val shopTabEnabled: Boolean = false,
    val shopTabUrl: String? = null,
    val loadFromCache: Boolean? = null,
    val dorririxLoaderEnabled: Boolean? = null,
    val shopTabLocalAssetEnabled: Boolean = false,
    val zipAssetsUrl: String? = null,
    val useServiceWorker: Boolean? = null,
)

@JsonIgnoreProperties(ignoreUnknown = true)
data class LsBlackList(val domains: List<String>? = null, val urls: List<String>? = null)

/** One zip of web assets for a host; ttl is an epoch-millis expiry, -1 never expires. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class WebAssetMeta(val ttl: Long = -1L, val dUrl: String? = null, val host: String? = null)

/**
 * dMeta holds one WebAssetMeta per zip, and each entry defaults its ttl to -1 when the JSON leaves
 * it out.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class WebCacheConfig(val enabled: Boolean? = null, val swEnabled: Boolean? = null, val dMeta: List<WebAssetMeta>? = null)

@JsonIgnoreProperties(ignoreUnknown = true)
data class DpdpaComplianceConfig(val enabled: Boolean? = null, val cookiePrivacyPolicyUrl: String? = null)

/**
 * Every field is nullable, including the nested dpdpaComplianceConfig, so a partial consent block
 * parses with the rest left null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class UserConsentConfig(
    val enableUserConsent: Boolean? = null,
    val dailyCounter: Int? = null,
    val lifeTimeCounter: Int? = null,
    val rejectedCookiesPeriod: Int? = null,
    val modifyCookiesPeriod: Int? = null,
    val title: String? = null,
    val modifyTitle: String? = null,
    val shortText: String? = null,
    val fullText: String? = null,
    val firstPartyCookieText: String? = null,
    val thirdPartyCookieText: String? = null,
    val isDefaultCookiesAccepted: Boolean? = null,
    val manageSettingsEnabled: Boolean? = null,
    val cookiesSettingsTitle: String? = null,
    val cookiesSettingsSubTitle: String? = null,
    val loaderScreenTimeInMillis: Long? = null,
    val acceptButtonText: String? = null,
    val modifyButtonText: String? = null,
    val firstPartyCookieSubtitle: String? = null,
    val thirdPartyCookieSubtitle: String? = null,
    val saveExitCookieButtonText: String? = null,
    val clearAllButtonText: String? = null,
    val modifyButtonEnabled: Boolean? = null,
    val isDefaultAdditionalCookieToggled: Boolean? = null,
    val dpdpaComplianceConfig: DpdpaComplianceConfig? = null,
)

@JsonIgnoreProperties(ignoreUnknown = true)
data class WebViewConfig(
    val removeCookiesPeriodically: Boolean? = null,
    val cookiesDuration: Int? = null,
    val thirdPartyCookiesEnabled: Boolean? = null,
    val enableWebViewCache: Boolean? = null,
    val webViewCacheDurationInDays: Int? = null,
    val webDeeplinkOn: Boolean? = null,
    val whitelistedUrls: List<String>? = null,
    val lsBlackList: LsBlackList? = null,
    val cache: WebCacheConfig? = null,
    val userConsentConfig: UserConsentConfig? = null,
)

/**
 * ociValidity defaults to 0, and isShowConfirmation, isInstallLater and showAppOpenNudge default
 * to false; every other field stays null when absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class UiAppInstallConfig(
    val ociValidity: Long = 0L,
    val isShowConfirmation: Boolean = false,
    val isInstallLater: Boolean = false,
    val confirmationScreenTranslationTimeInMillis: Long? = null,
    val isAutoOpenApp: Boolean? = null,
    val autoAppOpenDelayInSec: Int? = null,
    val showAppOpenNudge: Boolean = false,
    val ociWaitingTime: Long? = null,
    val ociRetryInterval: Long? = null,
    val ociRetryCount: Int? = null,
    val nudgeScreenThreshold: Int? = null,
    val nudgeDelayInMillis: Int? = null,
    val nudgeSchedulerThreshold: Int? = null,
    val nudgePwaZipUrl: String? = null,
    val ganScreenZipUrl: String? = null,
    val isEnableExposeOciState: Boolean? = null,
) {
    // Returns showAppOpenNudge unchanged, which is false when the JSON omits it.
    fun shouldShowAppOpenNudge(): Boolean = showAppOpenNudge
}

/**
 * The trigger rules are keyed by string, and both the flag and the map may be null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RecursiveScreenConfig(val enabled: Boolean? = null, val triggerRules: Map<String, glance.internal.sdk.config.unlock.RecursiveScreenRule>? = null)

@JsonIgnoreProperties(ignoreUnknown = true)
data class InterimScreenConfig(val enabled: Boolean? = null, val triggerRules: Map<String, glance.internal.sdk.config.unlock.InterimScreenRule>? = null)

@JsonIgnoreProperties(ignoreUnknown = true)
data class LivePwaConfig(val enabled: Boolean? = null, val endpoint: String? = null)

@JsonIgnoreProperties(ignoreUnknown = true)
data class AppShortcutConfig(
    val dailyLimit: Int? = null,
    val lifetimeLimit: Int? = null,
    val minGlanceTappedCount: Int? = null,
    val enabled: Boolean? = null,
    val name: String? = null,
    val headerTitle: String? = null,
    val headerDescription: String? = null,
    val subHeaderDescription: String? = null,
    val buttonText: String? = null,
    val toastText: String? = null,
)

/**
 * Shares the nudgeText and nudgeThreshold pair with BatterySaverUiConfig; all fields are nullable.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ChildLockConfig(
    val enabled: Boolean? = null,
    val lockScreenDurationInSecs: Long? = null,
    val nudgeText: String? = null,
    val nudgeThreshold: Int? = null,
    val infoText: String? = null,
)

@JsonIgnoreProperties(ignoreUnknown = true)
data class BatterySaverUiConfig(
    val enabled: Boolean? = null,
    val stickiness: Int? = null,
    val contextText: String? = null,
    val nudgeText: String? = null,
    val nudgeThreshold: Int? = null,
    val menuInfoText: String? = null,
)

@JsonIgnoreProperties(ignoreUnknown = true)
data class FollowCreatorConfig(
    val followCreatorNudgeViewLimit: Int? = null,
    val followCreatorNudgeClickLimit: Int? = null,
    val followCreatorEnabled: Boolean? = null,
)

@JsonIgnoreProperties(ignoreUnknown = true)
data class OnlineFeedConfig(
    val enabled: Boolean? = null,
    val pageSize: Int? = null,
    val nextPageThreshold: Int? = null,
    val apiTimeoutMillis: Long? = null,
    val loadOfflineSponsored: Boolean? = null,
    val eventBatchSize: Int? = null,
    val autoSwitchEnabled: Boolean? = null,
)

/**
 * All four fields stay null when absent, so each reader supplies its own fallback.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class UnmuteNudgeConfig(
    val enabled: Boolean? = null,
    val duration: Long? = null,
    val showFocusAnim: Boolean? = null,
    val startAfter: Long? = null,
)
