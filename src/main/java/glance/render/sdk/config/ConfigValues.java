/*
 * Declares read, write and counter operations for stored UI settings: consent and cookie state,
 * onboarding marks, nudge, tooltip and dialog counters, game icon animation figures, feed screen
 * texts and sponsored slot lists. It holds no state of its own. The single default method,
 * markAppShortcutDialogShown, is built only from two other members, so an implementation gets it
 * by supplying the daily increment and the lifetime add. Getters that return boxed Boolean,
 * Integer or Long can return null under the language rules, so a caller unboxing them needs a
 * check first.
 */
package glance.render.sdk.config;

import glance.internal.sdk.config.FeedDynamicText;
import glance.internal.sdk.config.PermissionMeta;

import java.util.List;
import java.util.Set;

public interface ConfigValues {
  Boolean isConsentModifyButtonVisible();
  void setShouldAddAppShortcut(boolean value);
  Long getScreenTranslationTime();
  Boolean shouldShowAppShareIcon();
  void setUserSwipeUpCompleted(Boolean value);
  void markHighlightsNotificationPopupShown();
  boolean canShowNewOnboarding();
  boolean isConsentCookiesUpdated();
  boolean isFirstPartyCookieEnabled();
  void setSessionDefaultMuted(Boolean value);
  Boolean getBubblesDefaultMuteState();
  Integer getFollowCreatorsNudgeViewCap();
  int getConsentTotalCount();
  void incrementGameIconTapCount();
  void release();
  Integer getSponsoredFallbackSlot();
  boolean isAppInstallLater();
  String getShareAppPackageName();
  boolean isWebViewKeyboardAllowed();
  boolean isUserOnboardingDone();
  Boolean isHighlightsNotificationPopupShown();
  Integer getUserSwipeCount();
  int getDataSaverTooltipShownCount();
  void incrementGameAnimationBingeSessionCount();
  FeedDynamicText getOnlineFeedRetryErrorScreenText();
  int getDataSaverDisabledTooltipShownCount();
  void incrementAppShortcutDialogDailyCount();
  List<String> getOnlineGameSectionOrder();
  void markHighlightsOnboardingDone();
  boolean isUserSwipeUpCompleted();
  /**
   * Read back as a primitive long while setConsentLastShownDate takes a boxed Long; the getter can
   * never report null, whatever the setter was given.
   */
  long getConsentLastShownDate();
  void setBlockDate(String blockDate);
  boolean isHighlightsOnboardingDone();
  int getGameAnimationBingeSessionCount();
  boolean isAutoplayFeatureEnabled();
  void resetAppShortcutDialogDailyCount();
  void incrementUserSwipeCount();
  void incrementGameIconAnimShownCount();
  boolean isConsentCookiesDismissed();
  /** How often the cookie settings were opened and the cookies cleared (the cookie event's counters). */
  int getSettingsOpenCount();
  int getClearCookiesCount();
  Boolean isAppShortcutAdded();
  int getConsentDailyCount();
  void setLanguageInteracted(boolean value);
  void incrementBingeSessionCount();
  int getGameIconAnimShownCount();
  Boolean isAdditionalCookieToggled();
  void setConsentCookiesDismissed(boolean value);
  void refresh();
  void markUserOnboardingDone();
  boolean isUnlockNudgeSupported();
  void incrementDataSaverDisabledTooltipShownCount();
  boolean isAutoplayEnabled();
  int getKeepScreenOnAcknowledgeCount();
  /**
   * Takes a boxed Integer while getConsentDailyCount returns int; setConsentTotalCount and
   * setHighlightsSessionCount split the same way from their getters.
   */
  void setConsentDailyCount(Integer value);
  /**
   * Nudge counts are kept per category string and read back through getNudgeCount with the same
   * key.
   */
  void incrementNudgeCount(String category);
  int getBatterySaverTooltipShownCount();
  void setFirstPartyCookieEnabled(boolean value);
  /**
   * Looked up by an id string; clearPermissionRequestState is the matching way to drop the last
   * result.
   */
  PermissionMeta getPermissionMeta(String id);
  /** Forgets the permission metadata read last, so the next request reads it afresh. */
  void clearPermissionRequestState();
  void setLanguageIds(Set<String> data);
  void incrementSwipeNudgeShownCount();
  boolean isThirdPartyCookiesEnabled();
  FeedDynamicText getOnlineFeedCaughtUpScreenText();
  int getNudgeCount(String category);
  boolean isKeyboardAllowed();
  void setCanShowNewOnboarding(boolean value);
  void markAppShortcutAdded();
  int getHighlightsSessionCount();
  int getAppShortcutDialogDailyCount();
  int getGameIconTapCount();
  Boolean getSessionDefaultMuted();
  int getAppShortcutDialogLifetimeCount();
  void setConsentLastShownDate(Long value);
  String getBlockDate();
  Boolean shouldAddAppShortcut();
  /**
   * Adds an arbitrary amount to the lifetime count, whereas the daily count moves only by one per
   * increment and is zeroed through resetAppShortcutDialogDailyCount.
   */
  void addAppShortcutDialogLifetimeCount(Integer value);

  /** The add-shortcut sheet was shown: it counts against its daily and lifetime limits. */
  default void markAppShortcutDialogShown() {
    // Daily count first, then lifetime plus one; skipping either call would let the two limits
    // disagree about how often the sheet appeared.
    incrementAppShortcutDialogDailyCount();
    addAppShortcutDialogLifetimeCount(1);
  }
  void setAutoplayUserEnabled(Boolean value);
  List<Integer> getSponsoredSlotList();
  void setHighlightsSessionCount(Integer value);
  void setConsentTotalCount(Integer value);
  FeedDynamicText getOfflineFeedCaughtUpScreenText();
  FeedDynamicText getOnlineFeedErrorScreenText();
  void setShowAppShareIcon(boolean value);
  void incrementBatterySaverTooltipShownCount();
  void incrementDataSaverTooltipShownCount();
  boolean shouldShowAppOpenNudge();
  Boolean isGmaRegisterWebViewApiEnabled();
  int getGameIconAnimFrequency();
  Integer getSwipeNudgeShownCount();
  Integer getFollowCreatorsNudgeClickCap();
  void setThirdPartyCookiesEnabled(boolean value);
  List<String> getOfflineGameSectionOrder();
  FeedDynamicText getOnlineFeedLoadingScreenText();
  Long getBubblesExtraPeekDuration();
  long getUnlockNudgeAutoDismissInterval();
  FeedDynamicText getOnlineFeedNoInternetScreenText();
  void markConsentCookiesUpdated();
  void setKeepScreenOnAcknowledgeCount(int value);
  /**
   * Threshold for the game icon animation, exposed beside getGameAnimationBingeSessionCount, the
   * running count that incrementGameAnimationBingeSessionCount raises.
   */
  int getMinBingeSessionsForGameIconAnim();
  boolean isAppInstallConfirmationEnabled();

  /** The online game centre's hint that native games need a download: on, shown how often, at most how often. */
  boolean isDownloadCoachMarkEnabled();

  /**
   * The limit is not enforced by these members: shown count and max count are exposed separately,
   * and incrementDownloadCoachMarkShownCount only raises the first, so the comparison falls to the
   * reader.
   */
  int getDownloadCoachMarkShownCount();

  int getDownloadCoachMarkMaxCount();

  void incrementDownloadCoachMarkShownCount();
}
