/*
 * Keeps the SDK's configuration and runtime state in a single SharedPreferences instance. Each
 * value is read with a fixed key and a default, and written back through a fresh editor on each
 * call. Structured values such as device info, lockscreen state and opportunity settings are
 * stored as JSON strings through the Gson instance in Constants and parsed again on every read.
 * Many settings come in pairs, a current value and a "sent" value, and several setters return
 * whether the current value differs from the sent one. A daily data budget is credited, debited
 * and checked against a buffer, all through one remaining-limit key. Most nullable setters remove
 * their key on null, so the matching getter falls back to its default.
 */
package glance.internal.sdk.config;

import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;

import glance.content.sdk.Constants;
import glance.internal.sdk.commons.Logger;
import glance.sdk.commons.model.LockscreenState;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class PreferencesGlanceConfigStore implements GlanceConfigStore {

    public static final String GLANCE_REFERRER = "glance.referrer";
    /**
     * 3,600,000 ms, used as the default OCI waiting time in getOciWaitingTimeInMillis.
     */
    private static final int MILLIS_IN_AN_HOUR = 60 * 60 * 1000;

    /**
     * Read back by getConfigUpdateWindowMaxCount when no max count is stored, including after
     * setConfigUpdateWindowMaxCount(null) removed it.
     */
    static final int DEFAULT_CONFIG_UPDATE_MAX_WINDOW_CNT = 5; // i.e. max 5 update in 1 HRS
    static final int DEFAULT_CONFIG_UPDATE_IN_HRS = 1; // 1 HRS
    /**
     * Fallback for getPreferredNetworkType, and the default passed by
     * getPreferredNetworkTypeForAnalytics once that key is known to exist.
     */
    static final int DEFAULT_PREFERRED_NETWORK_TYPE = 2;
    /**
     * 15 days expressed in hours, 15 × 24 = 360, returned by getRefreshIntervalInHrs until an
     * interval is stored.
     */
    static final int DEFAULT_REFRESH_INTERVAL_IN_HRS = (int) TimeUnit.DAYS.toHours(15);
    /**
     * Prefix for per-topic subscription keys: topic "sports" is stored under "ft_sports" by
     * setTopicSubscribed and read by isTopicSubscribed.
     */
    static final String FCM_TOPIC_PREFIX= "ft_";
    static final int DEFAULT_FCM_TOPIC_UPDATE_IN_DAYS = 28;
    static final int DEFAULT_FCM_TOKEN_UPDATE_IN_DAYS = 7;
    /**
     * Returned by getRefreshFcmTokenWindowInDays while no window length is stored.
     */
    static final int DEFAULT_FCM_TOKEN_REFRESH_IN_DAYS = 28;
    static final boolean DEFAULT_CONFIG_GLANCE_APP_ANALYTIC_ALLOWED = false;
    static final int DEFAULT_API_INITIAL_DELAY_LIMIT_SECS = 90;
    private static final int DEFAULT_RETRY_COUNT = 10;
    /**
     * Fallback that setRetryConfirmationScreenDelay writes for null or non-positive input; the
     * getter itself returns 0 until something has been written.
     */
    private static final long DEFAULT_GLANCE_OCI_RETRY_CONFIRMATION_SCREEN_DELAY = 3000L;
    /**
     * Fallback that setRetryConfirmationScreenRetries writes for null or non-positive input, by
     * the same rule as the delay.
     */
    private static final long DEFAULT_GLANCE_OCI_RETRY_CONFIRMATION_SCREEN_RETRIES = 3L;
    private static final boolean DEFAULT_GLANCE_DATA_SAVER_FEATURE_ENABLED = false;
    /**
     * 4000 KB as bytes, 4000 × 1024 = 4,096,000. It is the daily budget when none is stored, and
     * through getRemainingDataLimit also the starting remaining budget.
     */
    private static final long DEFAULT_GLANCE_DATA_SAVER_DAILY_LIMIT_IN_BYTES = 4000L*1024L;
    /**
     * 100 KB as bytes, 102,400; enoughDataAvailable requires the remaining budget to be strictly
     * above this buffer.
     */
    private static final long DEFAULT_GLANCE_DATA_SAVER_BUFFER_LIMIT_IN_BYTES = 100L*1024L;
    private static final String DEFAULT_GLANCE_DATA_SAVER_CONTEXT_TEXT = "Data Saver";
    private static final String DEFAULT_GLANCE_DATA_SAVER_MENU_INFO_TEXT = "Data Saver";

    /**
     * 60,000 ms, the default OCI retry interval.
     */
    private static final long MILLIS_IN_A_MINUTE = TimeUnit.MINUTES.toMillis(1);
    /**
     * 86,400,000 ms, the default OCI expiry time.
     */
    private static final long MILLIS_IN_A_DAY = TimeUnit.DAYS.toMillis(1);
    /**
     * Fallback for getAppMarketVersionCode until a code is stored.
     */
    static final Long DEFAULT_APP_MARKET_VERSION = 130630L;

    /**
     * Backing store for every value. The class keeps no other state, so two instances over the
     * same SharedPreferences read and write the same settings.
     */
    private final SharedPreferences preferences;

    /**
     * Stores the given preferences as is; every later call dereferences it, so it has to be
     * non-null.
     */
    public PreferencesGlanceConfigStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void addDsrStateToLocalDb(boolean enabledState) {
        // Writes the same key as setDsrFlowState, so getDsrFlowState reflects either call.
        setDsrFlowState(enabledState);
    }

    @Override
    public void creditDailyDataLimit() {
        // Refills the remaining budget to the full daily limit, 4,096,000 bytes with defaults,
        // overwriting whatever was left. apply updates memory at once and writes to disk
        // asynchronously.
        preferences.edit().putLong("glance.daily.remaining.data.limit", getDailyDataCreditLimitInBytes()).apply();
    }

    @Override
    public void debitDataLimit(int dataSize) {
        long remainingLimit = getRemainingDataLimit();
        // Clamps at zero rather than storing a negative budget: remaining 1,000 with dataSize
        // 1,500 stores 0, while remaining 5,000 with dataSize 1,500 stores 3,500. commit writes
        // synchronously, so the new value is on disk when the method returns.
        if (remainingLimit-dataSize < 0) {
            preferences.edit().putLong("glance.daily.remaining.data.limit", 0).commit();
        } else {
            preferences.edit().putLong("glance.daily.remaining.data.limit", getRemainingDataLimit() - dataSize).commit();
        }
    }

    @Override
    public void disableGlance(String referrer) throws Exception {
        // All changes go through one editor and are applied together: enabled goes false, the
        // enable referrer is dropped, and the disable referrer is stored or cleared.
        SharedPreferences.Editor editor = preferences.edit();

        editor.putBoolean("glance.enabled", false).remove(GLANCE_REFERRER);
        // A null referrer removes any earlier disable referrer instead of leaving an old one in
        // place.
        if (referrer == null) {
            editor.remove("glance.disable.referrer");
        } else {
            editor.putString("glance.disable.referrer", referrer);
        }

        editor.apply();
    }

    @Override
    public void enableGlance(String referrer) {
        // Mirror of disableGlance: sets enabled, clears the disable referrer, and stores or clears
        // the enable referrer in one batch.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("glance.enabled", true).remove("glance.disable.referrer");
        if (referrer == null) {
            editor.remove(GLANCE_REFERRER);
        } else {
            editor.putString(GLANCE_REFERRER, referrer);
        }
        editor.apply();
    }

    @Override
    public boolean enoughDataAvailable() {
        // Strictly greater: with the default buffer of 102,400 bytes, a remaining budget of
        // exactly 102,400 reports false and 102,401 reports true.
        return getRemainingDataLimit() > getBufferDataLimitInBytes();
    }

    @Override
    public void eulaAccepted() {
        preferences.edit().putBoolean("glance.eulaAccepted", true).apply();
    }

    @Override
    public void eulaRejected() {
        preferences.edit().putBoolean("glance.eulaAccepted", false).apply();
    }

    @Override
    public AdjustConfig getAdjustConfig() {
        // Holds JSON written by setAdjustConfig; an absent key gives null rather than a default
        // object.
        String adjustConfig = preferences.getString("glance.oci.adjust.config", null);
        if (adjustConfig == null) {
            return null;
        } else {
            // The parse runs without a catch here, so malformed stored JSON reaches the caller as
            // a Gson exception instead of being removed.
            return Constants.gson.fromJson(adjustConfig, AdjustConfig.class);
        }
    }

    @Override
    public String getAgeData() {
        return preferences.getString("glance.user.nudge.age", null);
    }

    @Override
    public int getAnshinFilterState() {
        // 0 when no status was stored; setAnshinFilterState writes any int as given.
        return preferences.getInt("glance.anshin.filter.subscription.status", 0);
    }

    @Override
    public int getApiInitialDelayLimitInSecs() {
        return preferences.getInt("glance.api.initial.delay.limit.secs", DEFAULT_API_INITIAL_DELAY_LIMIT_SECS);
    }

    @Override
    public long getFetchGlanceTaskInitialDelayInSec() {
        return preferences.getLong("glance.fetch.glance.task.initial.delay.secs", 0L);
    }

    @Override
    public Long getAppMarketVersionCode() {
        // setAppMarketVersionCode ignores null, so once a code is stored this class can replace it
        // but never clears it back to the default.
        return preferences.getLong("glance.oci.app.market.version.code", DEFAULT_APP_MARKET_VERSION);
    }

    @Override
    public long getAppMaxIdleTime() {
        throw new IllegalAccessError();
    }

    @Override
    public long getAppOwnershipLastCollectionTimestamp() {
       // 0 means no collection time has been recorded.
       return preferences.getLong("glance.app.ownership.last.collection.timestamp", 0);
    }

    @Override
    public String getAvatarUrl() {
        return preferences.getString("glance.user.avatar_url", "");
    }

    @Override
    public long getBufferDataLimitInBytes() {
        return preferences.getLong("glance.data.saver.buffer.limit", DEFAULT_GLANCE_DATA_SAVER_BUFFER_LIMIT_IN_BYTES);
    }

    @Override
    public int getChildLockTipShownCount() {
        return preferences.getInt("glance.child.lock.tooltip.shown.count", 0);
    }

    @Override
    public long getChildLockUsageLimit() {
        // The default is 30 minutes converted to seconds, 1,800.
        return preferences.getLong("glance.child.lock.usage.limit", TimeUnit.MINUTES.toSeconds(30));
    }

    @Override
    public boolean getChildLockUserState() {
        return preferences.getBoolean("glance.child.lock.user.state", false);
    }

    @Override
    public String getClientVersion() {
        return preferences.getString("glance.client.version",null);
    }

    @Override
    public long getConfigLastUpdated() {
        // 0 when unknown; setConfigLastUpdatedAt(null) removes the key and brings the result back
        // to 0.
        return preferences.getLong("glance.config.last.updated.at", 0);
    }

    @Override
    public int getConfigUpdateWindowCount() {
        // Counter raised by incConfigUpdateWindowCount and zeroed by resetConfigUpdateWindowCount.
        // Its window length and cap come from the next two getters, and its start time from
        // getConfigUpdateWindowStartTime.
        return preferences.getInt("glance.config.update.window.count", 0);
    }

    @Override
    public int getConfigUpdateWindowInHrs() {
        // 1 hour unless setConfig or setConfigUpdateWindowInHrs stored another length.
        return preferences.getInt("glance.config.update.window.duration", DEFAULT_CONFIG_UPDATE_IN_HRS);
    }

    @Override
    public int getConfigUpdateWindowMaxCount() {
        return preferences.getInt("glance.config.update.window.max.count", DEFAULT_CONFIG_UPDATE_MAX_WINDOW_CNT);
    }

    @Override
    public long getConfigUpdateWindowStartTime() {
        return preferences.getLong("glance.config.update.window.start.time", 0);
    }

    @Override
    public long getDailyDataCreditLimitInBytes() {
        // Bytes. setDailyDataCreditLimitInBytes multiplies its input by 1024, so 2000 passed there
        // reads back here as 2,048,000.
        return preferences.getLong("glance.data.saver.daily.limit", DEFAULT_GLANCE_DATA_SAVER_DAILY_LIMIT_IN_BYTES);
    }

    @Override
    public String getDataSaverContextText() {
        // Default label returned until setDataSaverContextText stores one; passing null there
        // removes the key and restores this default.
        return preferences.getString("glance.data.saver.context.text", DEFAULT_GLANCE_DATA_SAVER_CONTEXT_TEXT);
    }

    @Override
    public String getDataSaverMenuInfoText() {
        return preferences.getString("glance.data.saver.menu.info.text", DEFAULT_GLANCE_DATA_SAVER_MENU_INFO_TEXT);
    }

    @Override
    public String getDateOfBirth() {
        return preferences.getString("glance.user.dob", "");
    }

    @Override
    public String getDeviceId() {
        return preferences.getString("glance.deviceid", null);
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        try {
            // On a parse failure the stored value is deleted and logged, so a corrupt entry yields
            // null once and later reads see an absent key rather than failing again.
            String deviceDetail = preferences.getString("glance.deviceInfo", null);
            return deviceDetail == null ? null : Constants.gson.fromJson(deviceDetail, DeviceInfo.class);
        } catch (Exception e1) {
            preferences.edit().remove("glance.deviceInfo").apply();
            Logger.e(e1, "Got exception while getting data from getDeviceInfo");
        }
        return null;
    }

    @Override
    public String getDisableReferrer() {
        // Gives the same result as getString with a null default; the contains check only makes
        // the absent case explicit.
        if (preferences.contains("glance.disable.referrer")) {
            return preferences.getString("glance.disable.referrer", null);
        } else {
            return null;
        }
    }

    @Override
    public boolean getDsrFlowState() {
        return preferences.getBoolean("glance.dsr.flow.state", false);
    }

    @Override
    public String getEnableReferrer() {
        // Set by enableGlance and removed by disableGlance, so after a disable this returns null.
        return preferences.getString(GLANCE_REFERRER, null);
    }

    @Override
    public String getEtag() {
        // Empty string when no ETag has been stored or after setEtag(null).
        return preferences.getString("glance.fetch.config.etag", "");
    }

    @Override
    public boolean getFcmEnabled() {
        return preferences.getBoolean("glance.fcm.enabled", false);
    }

    @Override
    public boolean getFcmLoggingEnabled() {
        return preferences.getBoolean("glance.fcm.logging.enabled",false);
    }

    @Override
    public String getFcmToken() {
        return preferences.getString("glance.data.fcmtoken", null);
    }

    @Override
    public long getFcmTokenLastRefreshedAt() {
        // 0 until setFcmTokenLastRefreshedAt stores a time; passing null there removes it and
        // restores 0.
        return preferences.getLong("glance.fcm.token.last.refreshed", 0);
    }

    @Override
    public long getFcmTokenLastUpdatedAt() {
        return preferences.getLong("glance.fcm.token.last.updated", 0);
    }

    @Override
    public String getFcmTokenStore() {
        return preferences.getString("glance.fcm.token.store", null);
    }

    @Override
    public long getFcmTopicLastUpdatedAt() {
        return preferences.getLong("glance.fcm.topic.last.updated", 0);
    }

    @Override
    public String getGender() {
        return preferences.getString("glance.user.gender", "");
    }

    @Override
    public String getGenderData() {
        return preferences.getString("glance.user.nudge.gender", null);
    }

    @Override
    public ReactivationNudgeDetails getGlanceNudgeDetails() {
        // Reads JSON written by setGlanceNudgeDetails; the wallpaper variant further down uses its
        // own key with the same type.
        String reactivationDetails = preferences.getString("glance.reactivation.details", null);
        return reactivationDetails == null ? null : Constants.gson.fromJson(reactivationDetails, ReactivationNudgeDetails.class);
    }

    @Override
    public String getGpid() {
        // Empty string, not null, when absent; setGpid writes "" while advertising-id fetching is
        // off.
        return preferences.getString("glance.gpid", "");
    }

    @Override
    public Long getInsufficientStorageThresholdInBytes() {
        // 0 when unset. The setter also stores 0 for null or non-positive input, so 0 covers both
        // cases.
        return preferences.getLong("glance.oci.insufficient.storage.threshold", 0L);
    }

    @Override
    public boolean getIsScreenOnSupported() {
        return preferences.getBoolean("is.screen.on.supported", false);
    }

    @Override
    public int getKillSwitchState() {
        return preferences.getInt("glance.kill.switch.state", 0);
    }

    @Override
    public long getLastFetchedUserAgent() {
        return preferences.getLong("glance.user.agent.refreshTime", 0);
    }

    /**
     * 0 until updateLastRunningAppVersion writes its fixed value.
     */
    @Override
    public int getLastRunningAppVersion() {
        return preferences.getInt("glance.last.version", 0);
    }

    @Override
    public LockscreenState getLockscreenState() {
        try {
            // Same recovery as getDeviceInfo: a value that fails to parse is removed, logged, and
            // null is returned.
            String lockscreenState = preferences.getString("glance.ls.state", null);
            return lockscreenState == null ? null : Constants.gson.fromJson(lockscreenState, LockscreenState.class);
        } catch (Exception e1) {
            preferences.edit().remove("glance.ls.state").apply();
            Logger.e(e1, "Got exception while getting data from lockscreenState");
        }
        return null;
    }

    @Override
    public String getLoginId() {
        return preferences.getString("glance.user.login.id", "");
    }

    @Override
    public String getMd5EncryptedUserId() {
        return preferences.getString("glance.md5.encrypted.user.id", null);
    }

    @Override
    public String getMobileNumber() {
        return preferences.getString("glance.user.mobile.number", "");
    }

    @Override
    public long getOciExpiryTimeInMillis() {
        // One day, 86,400,000 ms, until setOciExpiryTimeInMillis stores a value.
        return preferences.getLong("glance.oci.app.expiry.time", MILLIS_IN_A_DAY);
    }

    @Override
    public OciFeedbackNotificationConfig getOciFeedbackNotificationConfig() {
        String ociFeedbackNotificationConfig = preferences.getString("glance.oci.feedback.notification.config", null);
        // An absent config yields a newly constructed default object rather than null, so callers
        // get an instance either way. A stored value is parsed on each call.
        if (ociFeedbackNotificationConfig == null) {
            return new OciFeedbackNotificationConfig();
        } else {
            return Constants.gson.fromJson(ociFeedbackNotificationConfig, OciFeedbackNotificationConfig.class);
        }
    }

    @Override
    public int getOciRetryCount() {
        return preferences.getInt("glance.oci.app.retry.count", DEFAULT_RETRY_COUNT);
    }

    @Override
    public long getOciRetryIntervalInMillis() {
        // One minute, 60,000 ms, by default.
        return preferences.getLong("glance.oci.app.retry.time", MILLIS_IN_A_MINUTE);
    }

    @Override
    public long getOciWaitingTimeInMillis() {
        // One hour, 3,600,000 ms; the int constant widens to long.
        return preferences.getLong("glance.oci.app.waiting.time", MILLIS_IN_AN_HOUR);
    }

    @Override
    public ArrayList<String> getOciWhitelistedApps() {
        String list = preferences.getString("glance.oci.whitelisted.apps", null);
        if (list == null) {
            return null;
        } else {
            // The anonymous TypeToken keeps the generic element type, so Gson builds an ArrayList
            // of String. setOciWhitelistedApps never stores an empty list, so absent means null
            // here.
            return Constants.gson.fromJson(list, new TypeToken<ArrayList<String>>() {}.getType());
        }
    }

    @Override
    public GlanceOpportunities getOpportunitiesConfiguration() {

        String opportunitiesConfig = preferences.getString("glance.opportunities.configuration", null);
        // Current opportunities config. The last reported one lives under the ".sent" key read by
        // getSentOpportunitiesConfiguration.
        return opportunitiesConfig == null ? null : Constants.gson.fromJson(opportunitiesConfig, GlanceOpportunities.class);
    }

    @Override
    public String getPartnerConfig() {
        return preferences.getString("glance.partner.config", null);
    }

    @Override
    public int getPreferredNetworkType() {
        return preferences.getInt("glance.preferredNetworkType", DEFAULT_PREFERRED_NETWORK_TYPE);
    }

    @Override
    public Integer getPreferredNetworkTypeForAnalytics() {
        // Returns null when the key was never set, so callers can tell an unset analytics value
        // from a stored 2. The getInt default is only a formality once contains has confirmed the
        // key.
        if (preferences.contains("glance.preferred.network.type.analytics")) {
            return preferences.getInt("glance.preferred.network.type.analytics", DEFAULT_PREFERRED_NETWORK_TYPE);
        } else {
            return null;
        }
    }

    @Override
    public int getRefreshFcmTokenWindowInDays() {
       return preferences.getInt("glance.fcm.token.refresh.window.duration", DEFAULT_FCM_TOKEN_REFRESH_IN_DAYS);
    }

    @Override
    public int getRefreshIntervalInHrs() {
        return preferences.getInt("glance.refreshIntervalInHrs", DEFAULT_REFRESH_INTERVAL_IN_HRS);
    }

    @Override
    public long getRemainingDataLimit() {
        // The default is the current daily credit limit. After resetDataLimit(null) removes this
        // key, the budget reads as full, for example 4,096,000 bytes with defaults.
        return preferences.getLong("glance.daily.remaining.data.limit", getDailyDataCreditLimitInBytes());
    }

    @Override
    public Long getRetryConfirmationScreenDelay() {
        // 0 until a setter writes it. After any call to setRetryConfirmationScreenDelay the value
        // is at least 1, because non-positive input becomes 3000.
        return preferences.getLong("glance.oci.retry.confirmation.screen.delay", 0L);
    }

    @Override
    public boolean getRetryConfirmationScreenEnabled() {
        return preferences.getBoolean("glance.oci.retry.confirmation.screen.enabled", false);
    }

    @Override
    public Long getRetryConfirmationScreenRetries() {
        // 0 until written. After any setRetryConfirmationScreenRetries call the value is at least
        // 1, because non-positive input becomes 3.
        return preferences.getLong("glance.oci.retry.confirmation.screen.retries", 0L);
    }

    @Override
    public String getRingHeader() {
        return preferences.getString("gl.ring.header", null);
    }

    @Override
    public String getRtfRequestId() {
        return preferences.getString("glance.rtf.req.id", "");
    }

    @Override
    public boolean getSentAdPersonalizationEnabled() {
        return preferences.getBoolean("glance.sent.ad.personalization.enabled", false);
    }

    @Override
    public int getSentCategoriesHash() {
        // -1 when nothing is stored.
        return preferences.getInt("glance.sent.category.hash", -1);
    }

    @Override
    public String getSentChildLockState() {
        // Sent states are stored as "true" or "false" strings, so null here means nothing has been
        // recorded yet.
        return preferences.getString("glance.sent.child.lock.state", null);
    }

    @Override
    public String getSentDataSaverState() {
        return preferences.getString("glance.sent.data.saver.state", null);
    }

    @Override
    public DeviceInfo getSentDeviceInfo() {
        try {
            // Same recovery as getDeviceInfo. This sent copy is the baseline setDeviceInfo
            // compares against.
            String sentDeviceDetail = preferences.getString("glance.sent.deviceInfo", null);
            return sentDeviceDetail == null ? null : Constants.gson.fromJson(sentDeviceDetail, DeviceInfo.class);
        } catch (Exception e1) {
            preferences.edit().remove("glance.sent.deviceInfo").apply();
            Logger.e(e1, "Got exception while getting data from getSentDeviceInfo");
        }

        return null;
    }

    @Override
    public String getSentDsrState() {
        return preferences.getString("glance.sent.dsr.saver.state", null);
    }

    @Override
    public String getSentEnabledState() {
        return preferences.getString("glance.sent.enabled.state", null);
    }

    @Override
    public String getSentEulaState() {
        return preferences.getString("glance.sent.eula.state", null);
    }

    @Override
    public String getSentGpid() {
        // Empty string when absent; setSentGpid stores "" while advertising-id fetching is off.
        return preferences.getString("glance.sent.gpid", "");
    }

    @Override
    public int getSentLanguagesHash() {
        return preferences.getInt("glance.sent.language.hash", -1);
    }

    @Override
    public GlanceOpportunities getSentOpportunitiesConfiguration() {

        String sentOpportunitiesConfig = preferences.getString("glance.opportunities.configuration.sent", null);

        // Compared with the incoming config in setOpportunitiesConfiguration to decide whether it
        // changed.
        return sentOpportunitiesConfig == null ? null : Constants.gson.fromJson(sentOpportunitiesConfig, GlanceOpportunities.class);
    }

    @Override
    public int getSentPreferredNetwork() {
        // -1 when nothing is stored.
        return preferences.getInt("glance.sent.preferred.network", -1);
    }

    @Override
    public boolean getShowRecommendations() {
        // Defaults to true, unlike most flags here.
        return preferences.getBoolean("glance.show.recommendations", true);
    }

    @Override
    public int getSponsoredGlanceCount() {
        return preferences.getInt("available.glance.sponsored.count", 0);
    }

    @Override
    public int getStoryGlanceCount() {
        return preferences.getInt("available.glance.story.count", 0);
    }

    @Override
    public int getTaglineState() {
        return preferences.getInt("glance.tagline.state", -1);
    }

    @Override
    public long getTimeSpentInPeek() {
        return preferences.getLong("glance.child.lock.time.spent", 0);
    }

    @Override
    public long getTimeUsageLastUpdatedTime() {
        // An absent value reads as the current time at the moment of the call, so the default
        // differs from call to call. setTimeSpentInPeek writes this key.
        return preferences.getLong("glance.child.lock.usage.last.updated", System.currentTimeMillis());
    }

    @Override
    public boolean getTokenEnabled() {
        return preferences.getBoolean("glance.fcm.token.enabled", false);
    }

    @Override
    public int getTopicResubscriptionInDays() {
        return preferences.getInt("glance.fcm.resubs.days", DEFAULT_FCM_TOPIC_UPDATE_IN_DAYS);
    }

    @Override
    public String getUseMeteredWifiFlag() {
        // Defaults to the string "Wifi".
        return preferences.getString("glance.use.metered.wifi.flag", "Wifi");
    }

    @Override
    public String getUserAgent() {
        return preferences.getString("glance.user.agent", null);
    }

    @Override
    public long getUserDataLastSyncedAt() {
        return preferences.getLong("glance.user.last.updated.at", 0);
    }

    @Override
    public String getUserName() {
        return preferences.getString("glance.user.name", "");
    }

    @Override
    public String getWakeupMethod() {
        // Defaults to "FCM". setConfig passes the config's wakeup method through setWakeupMethod,
        // where null removes the key and restores this default.
        return preferences.getString("glance.wakeupMethod", "FCM");
    }

    @Override
    public ReactivationNudgeDetails getWallpaperNudgeDetails() {
        String wallpaperNudgeDetails = preferences.getString("wallpaper.reactivation.details", null);
        return wallpaperNudgeDetails == null ? null : Constants.gson.fromJson(wallpaperNudgeDetails, ReactivationNudgeDetails.class);
    }

    @Override
    public boolean hasUserSetPreferredNetworkTypeExplicitly() {
        return preferences.getBoolean("glance.preferredNetworkType.user.set", false);
    }

    @Override
    public void incConfigUpdateWindowCount() {
        // Read then write on the same key. getConfigUpdateWindowCount defaults to 0, so the first
        // call stores 1.
        int oldValue = getConfigUpdateWindowCount();
        preferences.edit().putInt("glance.config.update.window.count", oldValue + 1).apply();
    }

    @Override
    public void incrementChildLockTipShownCount() {
        // Same increment pattern as incConfigUpdateWindowCount: an absent count reads as 0 and
        // becomes 1.
        int oldValue = preferences.getInt("glance.child.lock.tooltip.shown.count", 0);
        preferences.edit().putInt("glance.child.lock.tooltip.shown.count", oldValue + 1).apply();
    }

    @Override
    public boolean isAdPersonalizationEnabled() {
        return preferences.getBoolean("glance.ad.personalization.enabled", false);
    }

    @Override
    public boolean isAppAnalyticsAllowed() {
        // false by default; setAppAnalyticsAllowed(null) removes the key to restore it.
        return preferences.getBoolean("glance.config.app.analytic.allowed", DEFAULT_CONFIG_GLANCE_APP_ANALYTIC_ALLOWED);
    }

    @Override
    public boolean isClientVersionSent() {
        return preferences.getBoolean("is.glance.client.version.sent",false);
    }

    @Override
    public boolean isConsentFlowEnabled() {
        return preferences.getBoolean("glance.consent.flow.state", false);
    }

    @Override
    public boolean isDataSaverEnabled() {
        // Both the feature switch and the user's switch must be on. Feature false with user true
        // gives false, and with the feature default of false the result is false whatever the user
        // flag holds.
        return isDataSaverFeatureEnabled() && preferences.getBoolean("glance.data.saver.user.enabled", false);
    }

    @Override
    public boolean isDataSaverFeatureEnabled() {
        return preferences.getBoolean("glance.data.saver.feature.enabled", DEFAULT_GLANCE_DATA_SAVER_FEATURE_ENABLED);
    }

    @Override
    public boolean isDataSaverUserEnabled() {
        return preferences.getBoolean("glance.data.saver.user.enabled", false);
    }

    @Override
    public boolean isDynamicReactivationEnabled() {
        return preferences.getBoolean("glance.dynamic.reactivation.state", false);
    }

    @Override
    public boolean isEulaAccepted() {
        // false until eulaAccepted runs; eulaRejected stores an explicit false, which reads the
        // same as absent.
        return preferences.getBoolean("glance.eulaAccepted", false);
    }

    @Override
    public boolean isGlanceEnabled() {
        // false until enableGlance runs; disableGlance stores false.
        return preferences.getBoolean("glance.enabled", false);
    }

    @Override
    public Boolean isHonorOciRequestInNetworkSwitch() {
        // The primitive read is boxed into Boolean, so this never returns null even though the
        // type allows it.
        return preferences.getBoolean("glance.oci.honor.in.network.switch", false);
    }

    @Override
    public boolean isKeyboardAllowed() {
        return preferences.getBoolean("glance.webview.keyboard.allowed", false);
    }

    @Override
    public Boolean isMiniCardEnabled() {
        return preferences.getBoolean("glance.oci.mini.card.enabled", false);
    }

    @Override
    public boolean isRtfExecuted() {
        return preferences.getBoolean("glance.rtf.executed", false);
    }

    @Override
    public boolean isRtfReceivedSent() {
        return preferences.getBoolean("glance.rtf.sent.state", false);
    }

    @Override
    public boolean isSentDeviceId() {
        return preferences.getBoolean("glance.deviceid.sent", false);
    }

    @Override
    public Boolean isShowStickyNotification() {
        return preferences.getBoolean("glance.oci.should.show.sticky.notification", false);
    }

    @Override
    public boolean isTappableRibbonUserEnabled() {
        // Defaults to true.
        return preferences.getBoolean("glance.tappable.ribbon.user.enabled", true);
    }

    @Override
    public boolean isTopicSubscribed(String topic) {
        // Reads the per-topic key built with FCM_TOPIC_PREFIX. A null topic builds "ft_null",
        // which setTopicSubscribed never writes, so the result is false.
        return preferences.getBoolean(FCM_TOPIC_PREFIX+topic, false);
    }

    @Override
    public boolean isTopicSubscriptionEnabled() {
        return preferences.getBoolean("glance.fcm.topic.subs.enabled", false);
    }

    @Override
    public boolean isUserLoggedIn() {
        return preferences.getBoolean("glance.user.logged.in", false);
    }

    @Override
    public void resetConfigUpdateWindowCount() {
        // Only the counter is zeroed; the window start time stays as last set by
        // setConfigUpdateWindowStartTime.
        preferences.edit().putInt("glance.config.update.window.count", 0).apply();
    }

    @Override
    public void resetDataLimit(String referrer) {
        // A non-null referrer stores the full daily limit explicitly. Null removes the key, so
        // getRemainingDataLimit falls back to whatever the daily limit is at read time. Both paths
        // commit synchronously.
        if (referrer != null) {
            preferences.edit().putLong("glance.daily.remaining.data.limit", getDailyDataCreditLimitInBytes()).commit();
        } else {
            preferences.edit().remove("glance.daily.remaining.data.limit").commit();
        }
    }

    @Override
    public void sendHeartbeat() {
        // Only removes the stored last-active time; nothing is written in its place.
        preferences.edit().remove("glance.last.known.active.time").apply();
    }

    @Override
    public boolean setAdPersonalizationEnabled(boolean enabled) {
        // Stores the new value, then reports whether it differs from the last sent value: enabled
        // true with sent false returns true, and equal values return false.
        preferences.edit().putBoolean("glance.ad.personalization.enabled", enabled).apply();
        return enabled != getSentAdPersonalizationEnabled();
    }

    @Override
    public void setAdjustConfig(AdjustConfig adjustConfig) {
        // Null removes the key, so getAdjustConfig returns null again.
        if (adjustConfig != null) {
            preferences.edit().putString("glance.oci.adjust.config", Constants.gson.toJson(adjustConfig)).apply();
        } else {
            preferences.edit().remove("glance.oci.adjust.config").apply();
        }
    }

    @Override
    public void setAgeData(String age) {
        if (age != null) {
            preferences.edit().putString("glance.user.nudge.age", age).apply();
        } else {
            preferences.edit().remove("glance.user.nudge.age").apply();
        }

    }

    @Override
    public void setAnshinFilterState(int status) {
        preferences.edit().putInt("glance.anshin.filter.subscription.status", status).apply();
    }

    @Override
    public void setApiInitialDelayLimitInSecs(Integer delay) {
        if (delay != null) {
            preferences.edit().putInt("glance.api.initial.delay.limit.secs", delay).apply();
        } else {
            preferences.edit().remove("glance.api.initial.delay.limit.secs").apply();
        }
    }

    @Override
    public void setAppAnalyticsAllowed(Boolean allowed) {
        if (allowed != null) {
            preferences.edit().putBoolean("glance.config.app.analytic.allowed", allowed).apply();
        } else {
            preferences.edit().remove("glance.config.app.analytic.allowed").apply();
        }
    }

    @Override
    public void setAppMarketVersionCode(Long appMarketVersionCode) {
        // Null is ignored and the previous code is kept.
        if (appMarketVersionCode != null) {
            preferences.edit().putLong("glance.oci.app.market.version.code", appMarketVersionCode).apply();
        }
    }

    @Override
    public void setAppOwnershipLastCollectionTimestamp(long timestamp) {
        preferences.edit().putLong("glance.app.ownership.last.collection.timestamp", timestamp).apply();
    }

    @Override
    public void setAvatarUrl(String url) {
        if (url != null) {
            preferences.edit().putString("glance.user.avatar_url", url).apply();
        } else {
            preferences.edit().remove("glance.user.avatar_url").apply();
        }
    }

    @Override
    public void setBufferDataLimitInBytes(Integer bufferData) {
        if (bufferData != null) {
            // Input is in KB, as in setDailyDataCreditLimitInBytes: 100 stores 102,400 bytes, the
            // same as the built-in buffer default. Null removes the key to restore that default.
            preferences.edit().putLong("glance.data.saver.buffer.limit", bufferData * 1024).commit();
        } else {
            preferences.edit().remove("glance.data.saver.buffer.limit").commit();
        }
    }

    @Override
    public void setChildLockUsageLimit(long limit) {
        preferences.edit().putLong("glance.child.lock.usage.limit", limit).apply();
    }

    @Override
    public void setChildLockUserState(boolean state) {
        preferences.edit().putBoolean("glance.child.lock.user.state", state).apply();
    }

    @Override
    public boolean setClientVersion(String version) {
        // The old value is read before writing, so the result compares against what was stored.
        // Old "1.0" and new "1.1" return true, both "1.0" returns false, and an absent old value
        // returns true even when version is null.
        String oldVersion = getClientVersion();

        if (version == null) {
            preferences.edit().remove("glance.client.version").apply();
        } else {
            preferences.edit().putString("glance.client.version", version).apply();
        }
        return oldVersion == null || !oldVersion.equals(version);
    }

    @Override
    public void setConfigLastUpdatedAt(Long time) {
        if (time != null) {
            preferences.edit().putLong("glance.config.last.updated.at", time).apply();
        } else {
            preferences.edit().remove("glance.config.last.updated.at").apply();
        }
    }

    @Override
    public void setConfig(GlanceConfig config) {
        // Copies the server config's fields through the individual setters, so null fields remove
        // their keys and the getters fall back to their defaults.
        setPartnerConfig(config.getPartnerConfig());
        setRefreshIntervalInHrs(config.getRefreshIntervalInHrs());
        setWakeupMethod(config.getWakeupMethod());
        setConfigUpdateWindowInHrs(config.getConfigUpdateWindowInHrs());
        setConfigUpdateWindowMaxCount(config.getConfigUpdateWindowMaxCount());
        // The content config store (same preferences) reads the mobile ads part back as this JSON.
        if (config.getMobileAdsConfig() != null) {
            preferences.edit().putString("glance.mobile.ads.config", Constants.gson.toJson(config.getMobileAdsConfig())).apply();
        }
        // A null GAM config leaves any earlier stored JSON untouched, unlike the scalar fields
        // above.
        if (config.getGamPgConfig() != null) {
            preferences.edit().putString("glance.gampg.config", Constants.gson.toJson(config.getGamPgConfig())).apply();
        }
    }

    @Override
    public int getPrefNetFromConfig(String partnerConfig) {
        // Takes preferredNetworkType from the partner config JSON when present, else the stored
        // preference. '{"preferredNetworkType":1}' returns 1, and '{}' returns the stored type (2
        // by default). Text that is not JSON, or a value getInt cannot convert, logs a warning and
        // also falls back.
        if (partnerConfig != null) {
            try {
                org.json.JSONObject json = new org.json.JSONObject(partnerConfig);
                if (json.has("preferredNetworkType")) {
                    return json.getInt("preferredNetworkType");
                }
            } catch (org.json.JSONException e) {
                Logger.warn("Unreadable partner config: %s", partnerConfig);
            }
        }
        return getPreferredNetworkType();
    }

    @Override
    public void setConfigUpdateWindowInHrs(Integer hrs) {
        if (hrs!= null) {
            preferences.edit().putInt("glance.config.update.window.duration", hrs).apply();
        } else {
            preferences.edit().remove("glance.config.update.window.duration").apply();
        }
    }

    @Override
    public void setConfigUpdateWindowMaxCount(Integer max) {
        if (max != null) {
            preferences.edit().putInt("glance.config.update.window.max.count", max).apply();
        } else {
            preferences.edit().remove("glance.config.update.window.max.count").apply();
        }
    }

    @Override
    public void setConfigUpdateWindowStartTime(long time) {
        // Start of the window that getConfigUpdateWindowCount counts within;
        // resetConfigUpdateWindowCount does not touch it.
        preferences.edit().putLong("glance.config.update.window.start.time", time).apply();
    }

    @Override
    public void setConsentFlowState(boolean enabledFlow) {
        preferences.edit().putBoolean("glance.consent.flow.state", enabledFlow).apply();
    }

    @Override
    public void setDailyDataCreditLimitInBytes(Integer maxDataInBytes) {

        // Null removes the key, so getDailyDataCreditLimitInBytes returns the built-in 4,096,000
        // bytes. commit makes the write synchronous.
        if (maxDataInBytes != null) {
            // the value is given in KB
            preferences.edit().putLong("glance.data.saver.daily.limit", maxDataInBytes * 1024).commit();
        } else {
            preferences.edit().remove("glance.data.saver.daily.limit").commit();
        }
    }

    @Override
    public void setDataSaverContextText(String text) {
        if (text != null) {
            preferences.edit().putString("glance.data.saver.context.text", text).apply();
        } else {
            preferences.edit().remove("glance.data.saver.context.text").apply();
        }
    }

    @Override
    public void setDataSaverFeatureEnabled(Boolean enabled) {
        if (enabled != null) {
            // Uses commit, like the limit setters, so the change is on disk before returning. Null
            // removes the key, and the feature then reads as off by default.
            preferences.edit().putBoolean("glance.data.saver.feature.enabled", enabled).commit();
        } else {
            preferences.edit().remove("glance.data.saver.feature.enabled").commit();
        }
    }

    @Override
    public void setDataSaverMenuInfoText(String text) {
        if (text != null) {
            preferences.edit().putString("glance.data.saver.menu.info.text", text).apply();
        } else {
            preferences.edit().remove("glance.data.saver.menu.info.text").apply();
        }
    }

    @Override
    public void setDataSaverUserEnabled(boolean enabled) {
        // Only the user's half of the data-saver switch; isDataSaverEnabled also needs the feature
        // flag.
        preferences.edit().putBoolean("glance.data.saver.user.enabled", enabled).commit();
    }

    @Override
    public void setDateOfBirth(String dob) {
        if (dob != null) {
            preferences.edit().putString("glance.user.dob", dob).apply();
        } else {
            preferences.edit().remove("glance.user.dob").apply();
        }
    }

    @Override
    public boolean setDeviceId(String deviceId) {
        // Same change test as setClientVersion: true when no id was stored before or the new id
        // differs, including a switch to null.
        String oldDeviceId = getDeviceId();

        if (deviceId == null) {
            preferences.edit().remove("glance.deviceid").apply();
        } else {
            preferences.edit().putString("glance.deviceid", deviceId).apply();
        }

        return oldDeviceId == null || !oldDeviceId.equals(deviceId);
    }

    @Override
    public boolean setDeviceInfo(DeviceInfo deviceInfo) {
        //check if deviceInfo is changed
        DeviceInfo oldInfo = getSentDeviceInfo();

        // The result compares against the last sent info, not the previously stored one. It stays
        // true on every call until setSentDeviceInfo records an equal value.
        preferences.edit().putString("glance.deviceInfo", Constants.gson.toJson(deviceInfo)).apply();

        return !deviceInfo.equals(oldInfo);
    }

    @Override
    public void setDsrFlowState(boolean enabledState) {
        preferences.edit().putBoolean("glance.dsr.flow.state", enabledState).apply();
    }

    @Override
    public void setDynamicReactivationState(boolean enabled) {
        preferences.edit().putBoolean("glance.dynamic.reactivation.state", enabled).apply();
    }

    @Override
    public void setEtag(String eTag) {
        if (eTag != null) {
            preferences.edit().putString("glance.fetch.config.etag", eTag).apply();
        } else {
            preferences.edit().remove("glance.fetch.config.etag").apply();
        }

    }

    @Override
    public void setFcmEnabled(Boolean fcmEnabled) {
        if (fcmEnabled != null) {
            preferences.edit().putBoolean("glance.fcm.enabled", fcmEnabled).apply();
        } else {
            preferences.edit().remove("glance.fcm.enabled").apply();
        }
    }

    @Override
    public void setFcmLoggingEnabled(Boolean enabled) {
        if (enabled != null) {
            preferences.edit().putBoolean("glance.fcm.logging.enabled", enabled).apply();
        } else {
            preferences.edit().remove("glance.fcm.logging.enabled").apply();
        }
    }

    @Override
    public void setFcmToken(String token) {
        // Written as given; the Android editor treats putString with a null value as a removal, so
        // getFcmToken then returns null.
        preferences.edit().putString("glance.data.fcmtoken", token).apply();
    }

    @Override
    public void setFcmTokenLastRefreshedAt(Long timeInMillis) {
        if (timeInMillis != null) {
            preferences.edit().putLong("glance.fcm.token.last.refreshed", timeInMillis).apply();
        } else {
            preferences.edit().remove("glance.fcm.token.last.refreshed").apply();
        }
    }

    @Override
    public void setFcmTokenLastUpdatedAt(Long timeInMillis) {
        if (timeInMillis != null) {
            preferences.edit().putLong("glance.fcm.token.last.updated", timeInMillis).apply();
        } else {
            preferences.edit().remove("glance.fcm.token.last.updated").apply();
        }
    }

    @Override
    public void setFcmTokenStore(String data) {
        preferences.edit().putString("glance.fcm.token.store", data).apply();
    }

    @Override
    public void setFcmTopicLastUpdatedAt(Long timeInMillis) {
        if (timeInMillis != null) {
            preferences.edit().putLong("glance.fcm.topic.last.updated", timeInMillis).apply();
        } else {
            preferences.edit().remove("glance.fcm.topic.last.updated").apply();
        }
    }

    @Override
    public void setGender(String gender) {
        if (gender != null) {
            preferences.edit().putString("glance.user.gender", gender).apply();
        } else {
            preferences.edit().remove("glance.user.gender").apply();
        }
    }

    @Override
    public void removeOldNudgeData() {
        // Clears both nudge answers in one batch; the profile gender under its own key is kept.
        preferences.edit().remove("glance.user.nudge.age").remove("glance.user.nudge.gender").apply();
    }

    @Override
    public void setGenderData(String gender) {
        if (gender != null) {
            preferences.edit().putString("glance.user.nudge.gender", gender).apply();
        } else {
            preferences.edit().remove("glance.user.nudge.gender").apply();
        }
    }

    @Override
    public void setGlanceNudgeDetails(ReactivationNudgeDetails reactivationDetails) {
        preferences.edit().putString("glance.reactivation.details", Constants.gson.toJson(reactivationDetails)).apply();
    }

    @Override
    public boolean setGpid(String id) {
        // With fetching off, the id is blanked and the call reports no change. With fetching on,
        // the new id is stored and compared with the last sent one: "a" against sent "a" returns
        // false, "b" against "a" returns true, and null against an empty sent value returns true.
        if (shouldFetchAdvertisingId()) {
            // Get the last sent value
            String oldGpid = getSentGpid();

            // Do a replace or update
            preferences.edit().putString("glance.gpid", id).apply();

            // a switch between null and non-null also counts as a change
            if (id == null || oldGpid == null) {
                return id != null || oldGpid != null;
            }
            return !id.equals(oldGpid);
        } else {
            preferences.edit().putString("glance.gpid", "").apply();
            return false;
        }
    }

    @Override
    public void setHonorOciRequestInNetworkSwitch(Boolean honorOciRequest) {
        if (honorOciRequest != null) {
            preferences.edit().putBoolean("glance.oci.honor.in.network.switch", honorOciRequest).apply();
        } else {
            preferences.edit().remove("glance.oci.honor.in.network.switch").apply();
        }
    }

    @Override
    public void setInsufficientStorageThresholdInBytes(Long bytes) {
        // Null, zero and negative values all store 0 rather than removing the key.
        if (bytes != null && bytes > 0L) {
            preferences.edit().putLong("glance.oci.insufficient.storage.threshold", bytes).apply();
        } else {
            preferences.edit().putLong("glance.oci.insufficient.storage.threshold", 0L).apply();
        }
    }

    @Override
    public void setIsClientVersionSent(Boolean value) {
        // putBoolean takes a primitive, so the Boolean is unboxed and a null value throws
        // NullPointerException.
        preferences.edit().putBoolean("is.glance.client.version.sent", value).apply();
    }

    @Override
    public void setIsScreenOnSupported(boolean isScreenOnSupported) {
        preferences.edit().putBoolean("is.screen.on.supported", isScreenOnSupported).apply();
    }

    @Override
    public void setKeyboardAllowed(boolean allowed) {
        preferences.edit().putBoolean("glance.webview.keyboard.allowed", allowed).apply();
    }

    @Override
    public void setKillSwitchState(int state) {
        preferences.edit().putInt("glance.kill.switch.state", state).apply();
    }

    @Override
    public void setLastFetchedUserAgent(Long latestTime) {
        // The Long is unboxed for putLong, so null throws NullPointerException.
        preferences.edit().putLong("glance.user.agent.refreshTime", latestTime).apply();
    }

    @Override
    public void setLockscreenState(LockscreenState lockscreenState) {
        try {
            // If serialisation throws, the error is logged and nothing is written, leaving the
            // previous value in place.
            String lockScreenStateSerialised = Constants.gson.toJson(lockscreenState);
            preferences.edit().putString("glance.ls.state", lockScreenStateSerialised).apply();
        } catch (Exception e) {
            Logger.e(e,"Got exception while setting data for lockscreenState");
        }
    }

    @Override
    public void setLoginId(String loginId) {
        if (loginId != null) {
            preferences.edit().putString("glance.user.login.id", loginId).apply();
        } else {
            preferences.edit().remove("glance.user.login.id").apply();
        }
    }

    @Override
    public void setMd5EncryptedUserId(String value) {
        preferences.edit().putString("glance.md5.encrypted.user.id", value).apply();
    }

    @Override
    public void setMiniCardEnabled(Boolean miniCardEnabled) {
        if (miniCardEnabled != null) {
            preferences.edit().putBoolean("glance.oci.mini.card.enabled", miniCardEnabled).apply();
        } else {
            preferences.edit().remove("glance.oci.mini.card.enabled").apply();
        }
    }

    @Override
    public void setMobileNumber(String mobileNumber) {
        if (mobileNumber != null) {
            preferences.edit().putString("glance.user.mobile.number", mobileNumber).apply();
        } else {
            preferences.edit().remove("glance.user.mobile.number").apply();
        }
    }

    @Override
    public void setOciExpiryTimeInMillis(Long time) {
        if (time != null) {
            preferences.edit().putLong("glance.oci.app.expiry.time", time).apply();
        } else {
            preferences.edit().remove("glance.oci.app.expiry.time").apply();
        }
    }

    @Override
    public void setOciFeedbackNotificationConfig(OciFeedbackNotificationConfig config) {
        if (config != null) {
            preferences.edit().putString("glance.oci.feedback.notification.config", Constants.gson.toJson(config)).apply();
        } else {
            preferences.edit().remove("glance.oci.feedback.notification.config").apply();
        }
    }

    @Override
    public void setOciRetryCount(Integer retryCount) {
        if (retryCount != null) {
            preferences.edit().putInt("glance.oci.app.retry.count", retryCount).apply();
        } else {
            preferences.edit().remove("glance.oci.app.retry.count").apply();
        }
    }

    @Override
    public void setOciRetryIntervalInMillis(Long interval) {
        if (interval != null) {
            preferences.edit().putLong("glance.oci.app.retry.time", interval).apply();
        } else {
            preferences.edit().remove("glance.oci.app.retry.time").apply();
        }
    }

    @Override
    public void setOciWaitingTimeInMillis(Long time) {
        if (time != null) {
            preferences.edit().putLong("glance.oci.app.waiting.time", time).apply();
        } else {
            preferences.edit().remove("glance.oci.app.waiting.time").apply();
        }
    }

    @Override
    public void setOciWhitelistedApps(ArrayList<String> apps) {
        // An empty list is removed instead of stored, so getOciWhitelistedApps returns null for
        // both null and empty input.
        if (apps != null && !apps.isEmpty()) {
            preferences.edit().putString("glance.oci.whitelisted.apps", Constants.gson.toJson(apps)).apply();
        } else {
            preferences.edit().remove("glance.oci.whitelisted.apps").apply();
        }
    }

    @Override
    public boolean setOpportunitiesConfiguration(GlanceOpportunities config) {
        // Null input throws NullPointerException before anything is read or written. The change
        // check runs before the write and against the sent config, so the result says whether the
        // current config differs from the last one reported.
        Objects.requireNonNull(config);
        boolean updated = !config.equals(getSentOpportunitiesConfiguration());

        preferences.edit().putString("glance.opportunities.configuration", Constants.gson.toJson(config)).apply();

        return updated;
    }

    @Override
    public void setPartnerConfig(String partnerConfig) {
        // A null partner config is treated by the editor as a removal, so getPartnerConfig returns
        // null.
        preferences.edit().putString("glance.partner.config", partnerConfig).apply();
    }

    @Override
    public void setPreferredNetworkType(int networkType) {
        preferences.edit().putInt("glance.preferredNetworkType", networkType).apply();
    }

    @Override
    public void setPreferredNetworkTypeExplicitly(boolean userSet) {
        preferences.edit().putBoolean("glance.preferredNetworkType.user.set", userSet).apply();
    }

    @Override
    public void setPreferredNetworkTypeForAnalytics(Integer networkType) {
        // Null removes the key, so getPreferredNetworkTypeForAnalytics returns null again.
        if (networkType == null) {
            preferences.edit().remove("glance.preferred.network.type.analytics").apply();
        } else {
            preferences.edit().putInt("glance.preferred.network.type.analytics", networkType).apply();
        }
    }

    @Override
    public void setRefreshFcmTokenWindowInDays(Integer days) {
       if (days != null) {
           preferences.edit().putInt("glance.fcm.token.refresh.window.duration", days).apply();
       } else {
           preferences.edit().remove("glance.fcm.token.refresh.window.duration").apply();
       }
    }

    @Override
    public void setRefreshIntervalInHrs(Integer interval) {
        if (interval != null) {
            preferences.edit().putInt("glance.refreshIntervalInHrs", interval).apply();
        } else {
            preferences.edit().remove("glance.refreshIntervalInHrs").apply();
        }
    }

    @Override
    public void setRetryConfirmationScreenDelay(Long delay) {
        // Null or non-positive delays store 3000 rather than removing the key: 0 stores 3000 and
        // 500 stores 500.
        if (delay != null && delay > 0L) {
            preferences.edit().putLong("glance.oci.retry.confirmation.screen.delay", delay).apply();
        } else {
            preferences.edit().putLong("glance.oci.retry.confirmation.screen.delay", DEFAULT_GLANCE_OCI_RETRY_CONFIRMATION_SCREEN_DELAY).apply();
        }
    }

    @Override
    public void setRetryConfirmationScreenEnabled(Boolean enabled) {
        if (enabled != null) {
            preferences.edit().putBoolean("glance.oci.retry.confirmation.screen.enabled", enabled).apply();
        } else {
            preferences.edit().remove("glance.oci.retry.confirmation.screen.enabled").apply();
        }
    }

    @Override
    public void setRetryConfirmationScreenRetries(Long retries) {
        // Same rule as the delay: null or non-positive retries store 3, so 0 becomes 3 and 5 stays
        // 5.
        if (retries != null && retries > 0L) {
            preferences.edit().putLong("glance.oci.retry.confirmation.screen.retries", retries).apply();
        } else {
            preferences.edit().putLong("glance.oci.retry.confirmation.screen.retries", DEFAULT_GLANCE_OCI_RETRY_CONFIRMATION_SCREEN_RETRIES).apply();
        }
    }

    @Override
    public void setRingHeader(String headerInfo) {
        if (headerInfo != null) {
            preferences.edit().putString("gl.ring.header", headerInfo).apply();
        } else {
            preferences.edit().remove("gl.ring.header").apply();
        }
    }

    @Override
    public void setRtfRequestId(String requestId) {
        // A null id is ignored and the previous id stays.
        if (requestId != null) {
            preferences.edit().putString("glance.rtf.req.id", requestId).apply();
        }
    }

    @Override
    public void setSentAdPersonalizationEnabled(boolean enabled) {
        preferences.edit().putBoolean("glance.sent.ad.personalization.enabled", enabled).apply();
    }

    @Override
    public void setSentCategoriesHash(int hash) {
        preferences.edit().putInt("glance.sent.category.hash", hash).apply();
    }

    @Override
    public void setSentChildLockState(boolean state) {
        // Stored as the string "true" or "false", so the getter's null stays distinct from a
        // recorded false.
        preferences.edit().putString("glance.sent.child.lock.state", Boolean.toString(state)).apply();
    }

    @Override
    public void setSentDataSaverState(boolean state) {
        preferences.edit().putString("glance.sent.data.saver.state", Boolean.toString(state)).apply();
    }

    @Override
    public void setSentDeviceId(Boolean value) {
        // The Boolean is unboxed for putBoolean, so null throws NullPointerException.
        preferences.edit().putBoolean("glance.deviceid.sent", value).apply();
    }

    @Override
    public void setSentDeviceInfo(DeviceInfo deviceInfo) {
        // Baseline that setDeviceInfo compares against when deciding whether device info changed.
        preferences.edit().putString("glance.sent.deviceInfo", Constants.gson.toJson(deviceInfo)).apply();
    }

    @Override
    public void setSentDsrState(boolean state) {
        preferences.edit().putString("glance.sent.dsr.saver.state", Boolean.toString(state)).apply();
    }

    @Override
    public void setSentEnabledState(boolean state) {
        preferences.edit().putString("glance.sent.enabled.state", Boolean.toString(state)).apply();
    }

    @Override
    public void setSentEulaState(boolean eulaStatus) {
        preferences.edit().putString("glance.sent.eula.state", Boolean.toString(eulaStatus)).apply();
    }

    @Override
    public void setSentGpid(String gpid) {
        // With advertising-id fetching off, the sent id is blanked to match the blank current id
        // that setGpid writes in that case.
        if (shouldFetchAdvertisingId()) {
            preferences.edit().putString("glance.sent.gpid", gpid).apply();
        } else {
            preferences.edit().putString("glance.sent.gpid", "").apply();
        }
    }

    @Override
    public void setSentLanguagesHash(int hash) {
        preferences.edit().putInt("glance.sent.language.hash", hash).apply();
    }

    @Override
    public void setSentOpportunitiesConfiguration(GlanceOpportunities config) {
        // Null input throws NullPointerException before the write. The stored JSON becomes the
        // baseline for later setOpportunitiesConfiguration change checks.
        Objects.requireNonNull(config);

        preferences.edit().putString("glance.opportunities.configuration.sent", Constants.gson.toJson(config)).apply();
    }

    @Override
    public void setSentPreferredNetwork(int networkType) {
        preferences.edit().putInt("glance.sent.preferred.network", networkType).apply();
    }

    @Override
    public void setShouldFetchAdvertisingId(boolean shouldFetch) {
        Logger.d("glanceApiImpl", "shouldFetchAdvertisingId: " + shouldFetch);
        // Read by shouldFetchAdvertisingId, which gates how setGpid and setSentGpid store ids.
        preferences.edit().putBoolean("glance.should.fetch.advertising.id", shouldFetch).apply();
    }

    @Override
    public void setShowAppOpenNudge(boolean enabled) {
        preferences.edit().putBoolean("glance.oci.app.open.nudge", enabled).apply();
    }

    @Override
    public void setShowRecommendations(boolean recommendations) {
        preferences.edit().putBoolean("glance.show.recommendations", recommendations).apply();
    }

    @Override
    public void setShowRemoteView(boolean show) {
        preferences.edit().putBoolean("glance.should.show.remoteview", show).apply();
    }

    @Override
    public void setShowStickyNotification(Boolean showStickyNotification) {
        if (showStickyNotification != null) {
            preferences.edit().putBoolean("glance.oci.should.show.sticky.notification", showStickyNotification).apply();
        } else {
            preferences.edit().remove("glance.oci.should.show.sticky.notification").apply();
        }
    }

    @Override
    public void setSponsoredGlanceCount(Integer value) {
        // Null stores 0 rather than removing, the same value getSponsoredGlanceCount returns when
        // absent.
        if (value != null) {
            preferences.edit().putInt("available.glance.sponsored.count", value).apply();
        } else {
            preferences.edit().putInt("available.glance.sponsored.count", 0).apply();
        }
    }

    @Override
    public void setStoryGlanceCount(Integer value) {
        // Same null handling as the sponsored count: null stores 0.
        if (value != null) {
            preferences.edit().putInt("available.glance.story.count", value).apply();
        } else {
            preferences.edit().putInt("available.glance.story.count", 0).apply();
        }
    }

    @Override
    public void setTaglineState(int state) {
        preferences.edit().putInt("glance.tagline.state", state).apply();
    }

    @Override
    public void setTimeSpentInPeek(long totalTimeSpent) {
        // The usage total and its update time are written in one batch with the current clock;
        // getTimeUsageLastUpdatedTime reads that time back.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("glance.child.lock.time.spent", totalTimeSpent);
        editor.putLong("glance.child.lock.usage.last.updated", System.currentTimeMillis());
        editor.apply();
    }

    @Override
    public void setTokenEnabled(Boolean enabled) {
        if (enabled != null) {
            preferences.edit().putBoolean("glance.fcm.token.enabled", enabled).apply();
        } else {
            preferences.edit().remove("glance.fcm.token.enabled").apply();
        }
    }

    @Override
    public void setTopicResubscriptionInDays(Integer days) {
        if (days != null) {
            preferences.edit().putInt("glance.fcm.resubs.days", days).apply();
        } else {
            preferences.edit().remove("glance.fcm.resubs.days").apply();
        }
    }

    @Override
    public void setTopicSubscribed(String topic, boolean isTopicSubscribed) {
        // A null topic is ignored. false removes the per-topic key instead of storing false, which
        // reads back as false anyway through isTopicSubscribed's default.
        if (topic != null) {
            if (isTopicSubscribed) {
                preferences.edit().putBoolean(FCM_TOPIC_PREFIX + topic, isTopicSubscribed).apply();
            } else {
                preferences.edit().remove(FCM_TOPIC_PREFIX + topic).apply();
            }
        }
    }

    @Override
    public void setTopicSubscriptionEnabled(Boolean enabled) {
        if (enabled != null) {
            preferences.edit().putBoolean("glance.fcm.topic.subs.enabled", enabled).apply();
        } else {
            preferences.edit().remove("glance.fcm.topic.subs.enabled").apply();
        }
    }

    @Override
    public void setUseMeteredWifiFlag(String useMeteredWifi) {
        if (useMeteredWifi != null) {
            preferences.edit().putString("glance.use.metered.wifi.flag", useMeteredWifi).apply();
        } else {
            preferences.edit().remove("glance.use.metered.wifi.flag").apply();
        }
    }

    @Override
    public void setUserAgent(String userAgent) {
        preferences.edit().putString("glance.user.agent", userAgent).apply();
    }

    @Override
    public void setUserDataLastSyncedAt(Long time) {
        if (time != null) {
            preferences.edit().putLong("glance.user.last.updated.at", time).apply();
        } else {
            preferences.edit().remove("glance.user.last.updated.at").apply();
        }
    }

    @Override
    public void setUserLoggedIn(Boolean status) {
        if (status != null) {
            preferences.edit().putBoolean("glance.user.logged.in", status).apply();
        } else {
            preferences.edit().remove("glance.user.logged.in").apply();
        }
    }

    @Override
    public void setUserName(String name) {
        if (name != null) {
            preferences.edit().putString("glance.user.name", name).apply();
        } else {
            preferences.edit().remove("glance.user.name").apply();
        }
    }

    @Override
    public void setWakeupMethod(String wakeupMethod) {
        if (wakeupMethod != null) {
            preferences.edit().putString("glance.wakeupMethod", wakeupMethod).apply();
        } else {
            preferences.edit().remove("glance.wakeupMethod").apply();
        }
    }

    @Override
    public void setWallpaperNudgeDetails(ReactivationNudgeDetails reactivationDetails) {
        preferences.edit().putString("wallpaper.reactivation.details", Constants.gson.toJson(reactivationDetails)).apply();
    }

    @Override
    public boolean shouldFetchAdvertisingId() {
        // Defaults to true, so setGpid and setSentGpid keep real ids unless
        // setShouldFetchAdvertisingId(false) has been called.
        return preferences.getBoolean("glance.should.fetch.advertising.id", true);
    }

    @Override
    public boolean shouldShowAppOpenNudge() {
        return preferences.getBoolean("glance.oci.app.open.nudge", false);
    }

    @Override
    public boolean shouldShowRemoteView() {
        // Defaults to true.
        return preferences.getBoolean("glance.should.show.remoteview", true);
    }

    @Override
    public void updateLastRunningAppVersion() {
        // Writes a fixed number rather than a value passed in; getLastRunningAppVersion reads it
        // back.
        preferences.edit().putInt("glance.last.version", 90807).apply();
    }

    @Override
    public void updateRtfExecution(boolean rtfExecutionState) {
        preferences.edit().putBoolean("glance.rtf.executed", rtfExecutionState).apply();
    }

    @Override
    public void updateSentRtfStatus(boolean rtfSentStatus) {
        preferences.edit().putBoolean("glance.rtf.sent.state", rtfSentStatus).apply();
    }
}
