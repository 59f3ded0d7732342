/*
 * Declares the config and user-setting reads and writes the SDK uses. ConfigModule serves it from
 * one PreferencesGlanceConfigStore built over the SDK's shared preferences. Several values come as
 * getter and setter pairs, such as age, gender, FCM refresh times and topic subscription.
 */
package glance.internal.sdk.config;

import glance.sdk.commons.model.LockscreenState;
import java.util.ArrayList;
/**
 * The SDK's view of its config and user settings: what the backend sent, what the user chose and
 * what was last sent back.
 */
public interface ConfigApi {

  void creditDailyDataLimit();

  boolean enoughDataAvailable();

  AdjustConfig getAdjustConfig();

  String getAgeData();

  int getApiInitialDelayLimitInSecs();

  long getFetchGlanceTaskInitialDelayInSec();

  /**
   * A boxed return, like the Integer, Boolean and other Long getters here; assigning one to a
   * primitive unboxes it, which throws NullPointerException if it is null.
   */
  Long getAppMarketVersionCode();

  long getChildLockUsageLimit();

  boolean getChildLockUserState();

  String getClientVersion();

  long getConfigLastUpdated();

  DeviceInfo getDeviceInfo();

  boolean getDsrFlowState();

  boolean getFcmEnabled();

  boolean getFcmLoggingEnabled();

  String getFcmToken();

  long getFcmTokenLastRefreshedAt();

  long getFcmTopicLastUpdatedAt();

  String getGenderData();

  ReactivationNudgeDetails getGlanceNudgeDetails();

  /**
   * ConfigModule.provideGpId returns this value, and its Dagger factory throws if it is null.
   */
  String getGpid();

  Long getInsufficientStorageThresholdInBytes();

  int getKillSwitchState();

  LockscreenState getLockscreenState();

  String getMd5EncryptedUserId();

  long getOciExpiryTimeInMillis();

  int getOciRetryCount();

  long getOciRetryIntervalInMillis();

  long getOciWaitingTimeInMillis();

  ArrayList<String> getOciWhitelistedApps();

  String getPartnerConfig();

  int getPreferredNetworkType();

  Integer getPreferredNetworkTypeForAnalytics();

  int getRefreshFcmTokenWindowInDays();

  int getRefreshIntervalInHrs();

  Long getRetryConfirmationScreenDelay();

  boolean getRetryConfirmationScreenEnabled();

  Long getRetryConfirmationScreenRetries();

  String getRtfRequestId();

  String getSentEulaState();

  boolean getTokenEnabled();

  int getTopicResubscriptionInDays();

  long getUserDataLastSyncedAt();

  String getWakeupMethod();

  boolean hasUserSetPreferredNetworkTypeExplicitly();

  boolean isDataSaverEnabled();

  boolean isEulaAccepted();

  boolean isGlanceEnabled();

  Boolean isHonorOciRequestInNetworkSwitch();

  boolean isTopicSubscribed(String topic);

  boolean isTopicSubscriptionEnabled();

  void setAgeData(String age);

  void setFcmTokenLastRefreshedAt(Long timeInMillis);

  void setTopicSubscribed(String topic, boolean isTopicSubscribed);

  void setFcmTopicLastUpdatedAt(Long timeInMillis);

  void setGenderData(String gender);

  /** Forgets the user's answers to the age and gender nudges. */
  void removeOldNudgeData();

  void setMd5EncryptedUserId(String value);

  void setSentCategoriesHash(int hash);

  void setSentChildLockState(boolean state);

  void setSentDsrState(boolean state);

  void setSentLanguagesHash(int hash);

  void setSentPreferredNetwork(int networkType);

  /**
   * Takes no default, unlike AppOpenNudgeConfig.shouldShowAppOpenNudge, which falls back to a
   * caller's value when showNudge is null.
   */
  boolean shouldShowAppOpenNudge();

  void updateSentRtfStatus(boolean rtfSentStatus);

}
