/*
 * Declares the operations on the SDK's stored config on top of ConfigApi: getters and setters for
 * single values, counters moved only by increment and reset calls, and "sent" values kept beside
 * the current ones. Six setters return a boolean instead of void: setAdPersonalizationEnabled,
 * setClientVersion, setDeviceId, setDeviceInfo, setGpid and setOpportunitiesConfiguration. Each of
 * those six has a sent counterpart declared here, such as getSentDeviceInfo beside setDeviceInfo.
 * Many setters take boxed Integer, Long or Boolean, so callers may pass null where primitive
 * setters cannot, and defaults and persistence belong to the implementing store.
 */
package glance.internal.sdk.config;

import glance.sdk.commons.model.LockscreenState;
import java.util.ArrayList;
/**
 * Stored config of the SDK; PreferencesGlanceConfigStore keeps it in SharedPreferences.
 */
public interface GlanceConfigStore extends ConfigApi {

  /**
   * Takes the same boolean as setDsrFlowState but is a separate call, and getSentDsrState hands
   * back a String rather than a boolean.
   */
  void addDsrStateToLocalDb(boolean enabledState);

  /**
   * Takes an int size while getRemainingDataLimit returns a long, so one debit is bounded by
   * Integer.MAX_VALUE; resetDataLimit, which takes a referrer, is the declared way back.
   */
  void debitDataLimit(int dataSize);

  /**
   * Declares throws Exception, so every Java caller must catch or rethrow it; enableGlance
   * declares none.
   */
  void disableGlance(String referrer) throws Exception ;

  void enableGlance(String referrer);

  void eulaAccepted();

  void eulaRejected();

  int getAnshinFilterState();

  long getAppMaxIdleTime();

  long getAppOwnershipLastCollectionTimestamp();

  String getAvatarUrl();

  long getBufferDataLimitInBytes();

  int getChildLockTipShownCount();

  /**
   * Four values describe the config update window: this count, its maximum, its length in hours
   * and its start time. In this interface the count has no setter, only incConfigUpdateWindowCount
   * and resetConfigUpdateWindowCount.
   */
  int getConfigUpdateWindowCount();

  int getConfigUpdateWindowInHrs();

  int getConfigUpdateWindowMaxCount();

  long getConfigUpdateWindowStartTime();

  /**
   * Returns a long, yet setDailyDataCreditLimitInBytes takes an Integer, so a value written
   * through this interface stays within int range; getBufferDataLimitInBytes and its setter have
   * the same split.
   */
  long getDailyDataCreditLimitInBytes();

  String getDataSaverContextText();

  String getDataSaverMenuInfoText();

  String getDateOfBirth();

  String getDeviceId();

  String getDisableReferrer();

  String getEnableReferrer();

  String getEtag();

  long getFcmTokenLastUpdatedAt();

  String getFcmTokenStore();

  String getGender();

  boolean getIsScreenOnSupported();

  /**
   * Returns a long, the type setLastFetchedUserAgent takes as latestTime; the agent text itself
   * goes through getUserAgent and setUserAgent.
   */
  long getLastFetchedUserAgent();

  int getLastRunningAppVersion();

  String getLoginId();

  String getMobileNumber();

  OciFeedbackNotificationConfig getOciFeedbackNotificationConfig();

  GlanceOpportunities getOpportunitiesConfiguration();

  long getRemainingDataLimit();

  String getRingHeader();

  boolean getSentAdPersonalizationEnabled();

  /**
   * No setter for this hash or for getSentLanguagesHash is declared in this interface, so callers
   * holding only this type can read them but not change them.
   */
  int getSentCategoriesHash();

  String getSentChildLockState();

  String getSentDataSaverState();

  DeviceInfo getSentDeviceInfo();

  String getSentDsrState();

  String getSentEnabledState();

  String getSentGpid();

  int getSentLanguagesHash();

  GlanceOpportunities getSentOpportunitiesConfiguration();

  int getSentPreferredNetwork();

  boolean getShowRecommendations();

  int getSponsoredGlanceCount();

  int getStoryGlanceCount();

  int getTaglineState();

  long getTimeSpentInPeek();

  long getTimeUsageLastUpdatedTime();

  String getUseMeteredWifiFlag();

  String getUserAgent();

  String getUserName();

  ReactivationNudgeDetails getWallpaperNudgeDetails();

  void incConfigUpdateWindowCount();

  /**
   * The only declared writer of the count getChildLockTipShownCount returns; nothing here resets
   * it.
   */
  void incrementChildLockTipShownCount();

  boolean isAdPersonalizationEnabled();

  boolean isAppAnalyticsAllowed();

  boolean isClientVersionSent();

  boolean isConsentFlowEnabled();

  boolean isDataSaverFeatureEnabled();

  boolean isDataSaverUserEnabled();

  boolean isDynamicReactivationEnabled();

  boolean isKeyboardAllowed();

  /**
   * Returns a boxed Boolean, so a caller that unboxes it must handle null;
   * isShowStickyNotification is the same.
   */
  Boolean isMiniCardEnabled();

  boolean isRtfExecuted();

  boolean isRtfReceivedSent();

  boolean isSentDeviceId();

  Boolean isShowStickyNotification();

  boolean isTappableRibbonUserEnabled();

  boolean isUserLoggedIn();

  void resetConfigUpdateWindowCount();

  void resetDataLimit(String referrer);

  void sendHeartbeat();

  boolean setAdPersonalizationEnabled(boolean enabled);

  void setAdjustConfig(AdjustConfig adjustConfig);

  void setAnshinFilterState(int status);

  void setApiInitialDelayLimitInSecs(Integer delay);

  void setAppAnalyticsAllowed(Boolean allowed);

  void setAppMarketVersionCode(Long appMarketVersionCode);

  void setAppOwnershipLastCollectionTimestamp(long timestamp);

  void setAvatarUrl(String url);

  void setBufferDataLimitInBytes(Integer bufferData);

  void setChildLockUsageLimit(long limit);

  void setChildLockUserState(boolean state);

  boolean setClientVersion(String version);

  void setConfigLastUpdatedAt(Long time);

  /** Stores a config fetched from the backend. */
  void setConfig(GlanceConfig config);

  /** The network type a partner config asks for; the stored one when it names none. */
  int getPrefNetFromConfig(String partnerConfig);

  /**
   * Takes an Integer, like setConfigUpdateWindowMaxCount, so null can be passed;
   * setConfigUpdateWindowStartTime takes a primitive long instead.
   */
  void setConfigUpdateWindowInHrs(Integer hrs);

  void setConfigUpdateWindowMaxCount(Integer max);

  void setConfigUpdateWindowStartTime(long time);

  void setConsentFlowState(boolean enabledFlow);

  void setDailyDataCreditLimitInBytes(Integer maxDataInBytes);

  void setDataSaverContextText(String text);

  void setDataSaverFeatureEnabled(Boolean enabled);

  void setDataSaverMenuInfoText(String text);

  void setDataSaverUserEnabled(boolean enabled);

  void setDateOfBirth(String dob);

  boolean setDeviceId(String deviceId);

  boolean setDeviceInfo(DeviceInfo deviceInfo);

  void setDsrFlowState(boolean enabledState);

  void setDynamicReactivationState(boolean enabled);

  void setEtag(String eTag);

  void setFcmEnabled(Boolean fcmEnabled);

  void setFcmLoggingEnabled(Boolean enabled);

  void setFcmToken(String token);

  void setFcmTokenLastUpdatedAt(Long timeInMillis);

  void setFcmTokenStore(String data);

  void setGender(String gender);

  void setGlanceNudgeDetails(ReactivationNudgeDetails reactivationDetails);

  boolean setGpid(String id);

  void setHonorOciRequestInNetworkSwitch(Boolean honorOciRequest);

  void setInsufficientStorageThresholdInBytes(Long bytes);

  void setIsClientVersionSent(Boolean value);

  void setIsScreenOnSupported(boolean isScreenOnSupported);

  void setKeyboardAllowed(boolean allowed);

  void setKillSwitchState(int state);

  void setLastFetchedUserAgent(Long latestTime);

  void setLockscreenState(LockscreenState lockscreenState);

  void setLoginId(String loginId);

  void setMiniCardEnabled(Boolean miniCardEnabled);

  void setMobileNumber(String mobileNumber);

  void setOciExpiryTimeInMillis(Long time);

  void setOciFeedbackNotificationConfig(OciFeedbackNotificationConfig config);

  void setOciRetryCount(Integer retryCount);

  void setOciRetryIntervalInMillis(Long interval);

  void setOciWaitingTimeInMillis(Long time);

  void setOciWhitelistedApps(ArrayList<String> apps);

  boolean setOpportunitiesConfiguration(GlanceOpportunities config);

  void setPartnerConfig(String partnerConfig);

  /**
   * Three writers touch the preferred network: this int one, setPreferredNetworkTypeExplicitly
   * with a userSet flag, and setPreferredNetworkTypeForAnalytics with a nullable Integer.
   * getSentPreferredNetwork reads the sent value as an int.
   */
  void setPreferredNetworkType(int networkType);

  void setPreferredNetworkTypeExplicitly(boolean userSet);

  void setPreferredNetworkTypeForAnalytics(Integer networkType);

  void setRefreshFcmTokenWindowInDays(Integer days);

  void setRefreshIntervalInHrs(Integer interval);

  void setRetryConfirmationScreenDelay(Long delay);

  void setRetryConfirmationScreenEnabled(Boolean enabled);

  void setRetryConfirmationScreenRetries(Long retries);

  void setRingHeader(String headerInfo);

  void setRtfRequestId(String requestId);

  void setSentAdPersonalizationEnabled(boolean enabled);

  /**
   * Takes a boolean while getSentDataSaverState returns a String, so a value set here reads back
   * as text; setSentEnabledState and getSentEnabledState differ the same way.
   */
  void setSentDataSaverState(boolean state);

  void setSentDeviceId(Boolean value);

  void setSentDeviceInfo(DeviceInfo deviceInfo);

  void setSentEnabledState(boolean state);

  void setSentEulaState(boolean eulaStatus);

  void setSentGpid(String gpid);

  void setSentOpportunitiesConfiguration(GlanceOpportunities config);

  void setShouldFetchAdvertisingId(boolean shouldFetch);

  void setShowAppOpenNudge(boolean enabled);

  void setShowRecommendations(boolean recommendations);

  void setShowRemoteView(boolean show);

  void setShowStickyNotification(Boolean showStickyNotification);

  /**
   * A boxed setter against the primitive int of getSponsoredGlanceCount; setStoryGlanceCount and
   * getStoryGlanceCount pair the same way.
   */
  void setSponsoredGlanceCount(Integer value);

  void setStoryGlanceCount(Integer value);

  void setTaglineState(int state);

  void setTimeSpentInPeek(long totalTimeSpent);

  void setTokenEnabled(Boolean enabled);

  void setTopicResubscriptionInDays(Integer days);

  void setTopicSubscriptionEnabled(Boolean enabled);

  void setUseMeteredWifiFlag(String useMeteredWifi);

  void setUserAgent(String userAgent);

  void setUserDataLastSyncedAt(Long time);

  void setUserLoggedIn(Boolean status);

  void setUserName(String name);

  void setWakeupMethod(String wakeupMethod);

  void setWallpaperNudgeDetails(ReactivationNudgeDetails reactivationDetails);

  boolean shouldFetchAdvertisingId();

  boolean shouldShowRemoteView();

  /**
   * Takes no argument, so the stored version comes from the implementation, not the caller;
   * getLastRunningAppVersion reads it as an int.
   */
  void updateLastRunningAppVersion();

  /**
   * The declared writer of the state isRtfExecuted reads.
   */
  void updateRtfExecution(boolean rtfExecutionState);

}
