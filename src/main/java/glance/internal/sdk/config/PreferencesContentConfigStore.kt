/*
 * Reads and writes the content config in the given SharedPreferences, one key per value, and each
 * getter re-reads its key on every access, so a write through this class shows on the next read.
 * Writes go through apply(), which updates the in-memory preferences at once and saves to disk in
 * the background. The mobile ads and GAM PG configs are kept as JSON strings and parsed with
 * Constants.gson on each read.
 */
package glance.internal.sdk.config

import android.content.SharedPreferences
import glance.content.sdk.Constants
import glance.internal.sdk.config.mobileads.MobileAdsConfig
import java.util.concurrent.TimeUnit

/** SharedPreferences-backed ContentConfigStore; each value has a default when its key is absent. */
class PreferencesContentConfigStore(private val preferences: SharedPreferences) : ContentConfigStore {

    /**
     * Reads 0 until setContentLastUpdatedAtInSecs writes the key.
     */
    override val contentLastUpdatedInSecs: Long
        get() = preferences.getLong("glance.content.last.updated.secs", 0)

    override fun setContentLastUpdatedAtInSecs(timeInSecs: Long) {
        preferences.edit().putLong("glance.content.last.updated.secs", timeInSecs).apply()
    }

    /**
     * An absent key counts as 0, so the first call stores 1; this class reads the count nowhere
     * else.
     */
    override fun incContentUpdateWindowCount() {
        preferences.edit().putInt("glance.content.update.window.count", preferences.getInt("glance.content.update.window.count", 0) + 1).apply()
    }

    /**
     * Nothing in this class writes this key or glance.app.kill.max.requests, so 3 and 5 hold until
     * another writer of the same preferences sets them.
     */
    override val pollingMaxRequestsInWindow: Int get() = preferences.getInt("glance.polling.max.requests", 3)
    override val appKillMaxRequestsInWindow: Int get() = preferences.getInt("glance.app.kill.max.requests", 5)
    /**
     * The default is 30 minutes, that is 1,800,000 ms.
     */
    override val fetchContentNoDelayWindowInMillis: Long
        get() = preferences.getLong("glance.fetch.content.no.delay.window", TimeUnit.MINUTES.toMillis(30))
    override val canPollWithDelay: Boolean get() = preferences.getBoolean("glance.poll.with.delay", true)
    /**
     * The default is 6 hours, that is 21,600,000 ms.
     */
    override val backupContentFetchPeriodInMillis: Long
        get() = preferences.getLong("glance.backup.content.fetch.period", TimeUnit.HOURS.toMillis(6))
    override val pollingStartTime: String? get() = preferences.getString("glance.polling.start.time", null)
    override val pollingEndTime: String? get() = preferences.getString("glance.polling.end.time", null)
    override val isHighlightsUpgrade: Boolean get() = preferences.getBoolean("glance.highlights.upgrade", false)

    override fun setIsHighlightsUpgrade(upgrade: Boolean) {
        preferences.edit().putBoolean("glance.highlights.upgrade", upgrade).apply()
    }

    /**
     * Writes glance.highlights.db.upgrade, a different key from the one isHighlightsUpgrade reads,
     * so it leaves that flag unchanged.
     */
    override fun setHighlightsDatabaseUpgrade(upgrade: Boolean) {
        preferences.edit().putBoolean("glance.highlights.db.upgrade", upgrade).apply()
    }

    /**
     * Removes both keys in one edit, so later reads fall back to whatever default their reader
     * passes.
     */
    override fun resetDownloadCounters() {
        preferences.edit().remove("glance.download.count").remove("glance.download.failed.count").apply()
    }

    /**
     * Builds a new MediaConfig on each read, with false and 0 when the keys are absent.
     */
    override val mediaConfig: MediaConfig
        get() = MediaConfig(preferences.getBoolean("glance.media.use.compact", false), preferences.getInt("glance.media.compact.max.delta", 0))

    override val isSlumberUser: Boolean get() = preferences.getBoolean("glance.slumber.user", false)
    override val storyCounterForSlumberUser: Int get() = preferences.getInt("glance.slumber.story.counter", 0)

    override fun incrementStoryCounterForSlumberUser() {
        // Reads the counter, then writes it plus one, so from an absent key the first call stores
        // 1; resetStoryCounterForSlumberUser writes 0 back.
        preferences.edit().putInt("glance.slumber.story.counter", storyCounterForSlumberUser + 1).apply()
    }

    override fun resetStoryCounterForSlumberUser() {
        preferences.edit().putInt("glance.slumber.story.counter", 0).apply()
    }

    override val lastGlanceSentTimestamp: Long get() = preferences.getLong("glance.last.glance.sent", 0)
    /**
     * Parses the stored JSON on each call. It is true only when the config, its
     * googleMobileAdsConfig and enabled are all present and enabled is true; a null at any step
     * gives false.
     */
    override val isGoogleMobileAdsEnabled: Boolean get() = mobileAdsConfig?.googleMobileAdsConfig?.enabled == true

    /** Kept as the JSON the content config carried; null until a config with mobile ads arrives. */
    override val mobileAdsConfig: MobileAdsConfig?
        get() = preferences.getString("glance.mobile.ads.config", null)?.let { Constants.gson.fromJson(it, MobileAdsConfig::class.java) }

    /** Kept as the JSON the fetched config carried; the defaults until a config with it arrives. */
    override val gamPgConfig: GamPgConfig
        get() = preferences.getString("glance.gampg.config", null)?.let { Constants.gson.fromJson(it, GamPgConfig::class.java) } ?: GamPgConfig()
    /**
     * Defaults to false; nothing in this class writes this key or glance.viewability.sdk.enabled.
     */
    override fun isSponsoredGlancesEnabled(): Boolean = preferences.getBoolean("glance.sponsored.enabled", false)
    override val isViewabilitySdkEnabled: Boolean get() = preferences.getBoolean("glance.viewability.sdk.enabled", false)
}
