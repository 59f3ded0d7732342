package glance.internal.sdk.config

import glance.internal.sdk.config.mobileads.MobileAdsConfig

/**
 * Content-side config: when content was last fetched, the rate limits and polling window of the
 * fetch, and the per-user counters the content code keeps.
 */
interface ContentConfigStore {
    val contentLastUpdatedInSecs: Long
    fun setContentLastUpdatedAtInSecs(timeInSecs: Long)
    fun incContentUpdateWindowCount()
    val pollingMaxRequestsInWindow: Int
    val appKillMaxRequestsInWindow: Int
    val fetchContentNoDelayWindowInMillis: Long
    val canPollWithDelay: Boolean
    val backupContentFetchPeriodInMillis: Long
    /** Polling window as "HH:mm" times; null when no window is set. */
    val pollingStartTime: String?
    val pollingEndTime: String?
    val isHighlightsUpgrade: Boolean
    fun setIsHighlightsUpgrade(upgrade: Boolean)
    fun setHighlightsDatabaseUpgrade(upgrade: Boolean)
    fun resetDownloadCounters()
    val mediaConfig: MediaConfig
    val isSlumberUser: Boolean
    val storyCounterForSlumberUser: Int
    fun incrementStoryCounterForSlumberUser()
    fun resetStoryCounterForSlumberUser()
    val lastGlanceSentTimestamp: Long
    val isGoogleMobileAdsEnabled: Boolean
    val mobileAdsConfig: MobileAdsConfig?
    val gamPgConfig: GamPgConfig
    fun isSponsoredGlancesEnabled(): Boolean
    /** Whether sponsored videos open a viewability session (the video pages). */
    val isViewabilitySdkEnabled: Boolean
}

/** How glance media is picked: the compact asset is used when its size is within the delta. */
/** GAM PG ads: how long a fetched ad stays valid, which is also the refresh period (GamPgAdRefreshTask). */
data class GamPgConfig(val timeoutPeriodInMinutes: Long = 120L)

data class MediaConfig(val useCompactAsset: Boolean = false, val compactAssetMaxDelta: Int = 0)
