/*
 * Persists the render SDK's feature flags, counters and UI texts in one SharedPreferences
 * instance, serving both ConfigValues and RenderConfigStore. Each getter reads its key on every
 * call with a hard-coded default, and each write goes through edit().apply(); no value is cached
 * except the permission map last parsed by getPermissionMeta. Lists, maps and screen texts are
 * kept as JSON strings and parsed through JsonSerializer or Gson on read. Several methods share
 * one key under two names, so a write through either is seen by both, and the nullable setters
 * remove their key so the matching getter can report "never set" as null.
 */
package glance.render.sdk.config;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import glance.internal.sdk.commons.Logger;
import glance.internal.sdk.commons.util.JsonSerializer;
import glance.content.sdk.Constants;
import glance.internal.sdk.config.FeedDynamicText;
import glance.internal.sdk.config.PermissionMeta;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class AppPreferences implements ConfigValues, RenderConfigStore {
    /**
     * JSON text of the default online section order, built once at class load so
     * getOnlineGameSectionOrder can parse a missing key and a stored key the same way.
     */
    public static final String DEFAULT_ONLINE_ORDER = JsonSerializer.toJson(Arrays.asList(new String[]{"trending", "recent",
            "native", "categorized"}), true);
    /**
     * Offline counterpart, used by getOfflineGameSectionOrder when its key is absent.
     */
    public static final String DEFAULT_OFFLINE_ORDER = JsonSerializer.toJson(Arrays.asList(new String[]{"available",
            "native", "all"}), true);
    /**
     * Whole map last parsed by getPermissionMeta, replaced on every call and set to null by
     * clearPermissionRequestState.
     */
    public Map<String, PermissionMeta> permissionMetaMap;
    public final SharedPreferences preferences;

    static {
        TimeUnit.MINUTES.toMillis(1L);
    }

    public AppPreferences(SharedPreferences preferences) {
        // Every method reads and writes this one instance, so two AppPreferences over different
        // preferences files see different values.
        this.preferences = preferences;
    }

    @Override 
    public final Boolean isConsentModifyButtonVisible() {
        return Boolean.valueOf(this.preferences.getBoolean("glance.user.consent.modify.button.visible", true));
    }

    @Override 
    public final void setShouldAddAppShortcut(boolean value) {
        this.preferences.edit().putBoolean("glance.appshortcut.should.add", value).apply();
    }

    @Override 
    public final Long getScreenTranslationTime() {
        return Long.valueOf(this.preferences.getLong("gl.conf.screen.translation.time", 0L));
    }

    @Override 
    public final Boolean shouldShowAppShareIcon() {
        return Boolean.valueOf(this.preferences.getBoolean("glance.show.app.share_icon", false));
    }

    @Override 
    public final void setUserSwipeUpCompleted(Boolean value) {
        // putBoolean takes a primitive, so a null value fails with NullPointerException on
        // unboxing rather than clearing the key as setSessionDefaultMuted and
        // setAutoplayUserEnabled do.
        this.preferences.edit().putBoolean("glance.user.swipe.up.completed", value).apply();
    }

    @Override 
    public final void markHighlightsNotificationPopupShown() {
        // Sets the flag isHighlightsNotificationPopupShown reads; nothing here sets it back to
        // false.
        this.preferences.edit().putBoolean("glance.highlights.notification.popup.shown", true).apply();
    }

    @Override 
    public final boolean canShowNewOnboarding() {
        return this.preferences.getBoolean("glance.can.show.new.onboarding", false);
    }

    @Override 
    public final boolean isConsentCookiesUpdated() {
        return this.preferences.getBoolean("glance.ui.user.consent.cookies.updated", false);
    }

    @Override
    public final int getSettingsOpenCount() {
        return this.preferences.getInt("glance.ui.user.consent.settings.open.count", 0);
    }

    @Override
    public final int getClearCookiesCount() {
        return this.preferences.getInt("glance.ui.user.consent.clear.cookies.count", 0);
    }

    @Override 
    public final boolean isFirstPartyCookieEnabled() {
        return this.preferences.getBoolean("glance.ui.user.consent.enable.first.party.cookie", true);
    }

    @Override 
    public final void setSessionDefaultMuted(Boolean value) {
        // Removing the key on null lets getSessionDefaultMuted return null for "no preference"
        // instead of a default false.
        if (value == null) {
            this.preferences.edit().remove("glance.session.default.muted").apply();
        } else {
            this.preferences.edit().putBoolean("glance.session.default.muted", value).apply();
        }
    }

    @Override 
    public final Boolean getBubblesDefaultMuteState() {
        return Boolean.valueOf(this.preferences.getBoolean("glance.bubbles.ui.default.mute.state", true));
    }

    @Override 
    public final Integer getFollowCreatorsNudgeViewCap() {
        // Default cap of 5 applies until a value is stored; getFollowCreatorsNudgeClickCap
        // defaults to 2.
        return Integer.valueOf(this.preferences.getInt("glance.follow.creators.nudge.view.cap", 5));
    }

    @Override 
    public final int getConsentTotalCount() {
        return this.preferences.getInt("glance.ui.user.consent.total.count", 0);
    }

    @Override 
    public final void incrementGameIconTapCount() {
        int count = this.preferences.getInt("glance.game.icon.tap.count", 0);
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after this returns count + 1; an unset count starts from 0, so the first call
        // stores 1.
        this.preferences.edit().putInt("glance.game.icon.tap.count", count + 1).apply();
    }

    @Override 
    public final void release() {
    }

    @Override 
    public final Integer getSponsoredFallbackSlot() {
        // Default 3 until stored; getSponsoredHighlightInterval serves the same value as a Long.
        return Integer.valueOf(this.preferences.getInt("glance.sponsored.fallback.slot", 3));
    }

    @Override 
    public final boolean isAppInstallLater() {
        return this.preferences.getBoolean("glance.appinstall.later", false);
    }

    @Override 
    public final String getShareAppPackageName() {
        return this.preferences.getString("glance.share.app.package.name", "");
    }

    @Override 
    public final boolean isWebViewKeyboardAllowed() {
        return this.preferences.getBoolean("glance.webview.keyboard.allowed", true);
    }

    @Override 
    public final boolean isUserOnboardingDone() {
        // Set only by markUserOnboardingDone.
        return this.preferences.getBoolean("glance.user.onboarding.done", false);
    }

    @Override 
    public final Boolean isHighlightsNotificationPopupShown() {
        // Defaults to false; markHighlightsNotificationPopupShown is the only writer of this key
        // here.
        return Boolean.valueOf(this.preferences.getBoolean("glance.highlights.notification.popup.shown", false));
    }

    @Override 
    public final Integer getUserSwipeCount() {
        return Integer.valueOf(this.preferences.getInt("glance.user.swipe.count", 0));
    }

    @Override 
    public final int getDataSaverTooltipShownCount() {
        return this.preferences.getInt("glance.data.saver.tooltip.shown.count", 0);
    }

    @Override 
    public final void incrementGameAnimationBingeSessionCount() {
        int count = this.preferences.getInt("glance.game.binge.sessions.count.for.game.animation", 0);
        this.preferences.edit().putInt("glance.game.binge.sessions.count.for.game.animation", count + 1).apply();
    }

    @Override 
    public final FeedDynamicText getOnlineFeedRetryErrorScreenText() {
        // A null default marks the text as absent, so this returns null without parsing; the other
        // FeedDynamicText getters below follow the same pattern with their own keys.
        String string = this.preferences.getString("online.feed.retry.error.screen.text", null);
        if (string == null) {
            return null;
        }
        return JsonSerializer.fromJson(FeedDynamicText.class, string);
    }

    @Override 
    public final int getDataSaverDisabledTooltipShownCount() {
        return this.preferences.getInt("glance.data.saver.disabled.tooltip.shown.count", 0);
    }

    @Override 
    public final void incrementAppShortcutDialogDailyCount() {
        int count = this.preferences.getInt("glance.app.shortcut.dialog.shown.daily.count", 0);
        this.preferences.edit().putInt("glance.app.shortcut.dialog.shown.daily.count", count + 1).apply();
    }

    @Override 
    public final List<String> getOnlineGameSectionOrder() {
        // With the key absent this parses DEFAULT_ONLINE_ORDER into [trending, recent, native,
        // categorized]; a stored JSON array is parsed with the same List<String> type.
        return (List) JsonSerializer.parse(this.preferences.getString("glance.game.section.online.ordering", DEFAULT_ONLINE_ORDER), new TypeToken<List<String>>() {
        }.getType());
    }

    @Override 
    public final void markHighlightsOnboardingDone() {
        this.preferences.edit().putBoolean("glance.highlights.onboarding.done", true).apply();
    }

    @Override 
    public final boolean isUserSwipeUpCompleted() {
        // Read by isSwipeNudgeCompleted too; false until either setter stores true.
        return this.preferences.getBoolean("glance.user.swipe.up.completed", false);
    }

    @Override 
    public final long getConsentLastShownDate() {
        return this.preferences.getLong("glance.ui.user.consent.last.shown.date", 0L);
    }

    @Override 
    public final void setBlockDate(String blockDate) {
        this.preferences.edit().putString("BLOCK_DATE", blockDate).apply();
    }

    @Override 
    public final boolean isHighlightsOnboardingDone() {
        // Set only by markHighlightsOnboardingDone; false before that.
        return this.preferences.getBoolean("glance.highlights.onboarding.done", false);
    }

    @Override 
    public final int getGameAnimationBingeSessionCount() {
        // Counter kept by incrementGameAnimationBingeSessionCount, 0 until the first increment.
        return this.preferences.getInt("glance.game.binge.sessions.count.for.game.animation", 0);
    }

    @Override 
    public final void resetAppShortcutDialogDailyCount() {
        // Zeroes only the daily counter; the lifetime counter kept by
        // addAppShortcutDialogLifetimeCount is untouched.
        this.preferences.edit().putInt("glance.app.shortcut.dialog.shown.daily.count", 0).apply();
    }

    @Override 
    public final boolean isAutoplayFeatureEnabled() {
        return this.preferences.getBoolean("glance.autoplay.feature.enabled", false);
    }

    @Override 
    public final void incrementUserSwipeCount() {
        // Goes through getUserSwipeCount, whose default 0 makes the first call store 1;
        // getUserSwipedCount reads the same key as a long.
        this.preferences.edit().putInt("glance.user.swipe.count", getUserSwipeCount().intValue() + 1).apply();
    }

    @Override 
    public final void incrementGameIconAnimShownCount() {
        int count = this.preferences.getInt("glance.game.icon.anim.shown.count", 0);
        this.preferences.edit().putInt("glance.game.icon.anim.shown.count", count + 1).apply();
    }

    @Override 
    public final boolean isConsentCookiesDismissed() {
        return this.preferences.getBoolean("glance.ui.user.consent.cookies.dismiss", false);
    }

    @Override 
    public final Boolean isAppShortcutAdded() {
        // Never null, since the primitive read is boxed; false by default, and
        // markAppShortcutAdded is the only writer of this key here.
        return Boolean.valueOf(this.preferences.getBoolean("glance.appshortcut.added", false));
    }

    @Override 
    public final int getConsentDailyCount() {
        return this.preferences.getInt("glance.ui.user.consent.daily.count", 0);
    }

    @Override 
    public final void setLanguageInteracted(boolean value) {
        this.preferences.edit().putBoolean("glance.language.interacted", value).apply();
    }

    @Override 
    public final void incrementBingeSessionCount() {
        int count = this.preferences.getInt("glance.binge.sessions.count", 0);
        this.preferences.edit().putInt("glance.binge.sessions.count", count + 1).apply();
    }

    @Override 
    public final int getGameIconAnimShownCount() {
        return this.preferences.getInt("glance.game.icon.anim.shown.count", 0);
    }

    @Override 
    public final Boolean isAdditionalCookieToggled() {
        return Boolean.valueOf(this.preferences.getBoolean("glance.user.consent.additional.cookie.toggled", true));
    }

    @Override 
    public final void setConsentCookiesDismissed(boolean value) {
        this.preferences.edit().putBoolean("glance.ui.user.consent.cookies.dismiss", value).apply();
    }

    /**
     * Does nothing: apart from the permission map no value is cached, and each getter reads the
     * preferences on every call.
     */
    @Override 
    public final void refresh() {
    }

    @Override 
    public final void markUserOnboardingDone() {
        this.preferences.edit().putBoolean("glance.user.onboarding.done", true).apply();
    }

    @Override 
    public final boolean isUnlockNudgeSupported() {
        return this.preferences.getBoolean("glance.unlock.nudge.supported", false);
    }

    @Override 
    public final void incrementDataSaverDisabledTooltipShownCount() {
        // Built on the getter, so an unset count becomes 1.
        this.preferences.edit().putInt("glance.data.saver.disabled.tooltip.shown.count", getDataSaverDisabledTooltipShownCount() + 1).apply();
    }

    // The user's choice wins; without one, the default autoplay setting applies.
    @Override 
    public final boolean isAutoplayEnabled() {
        // The feature flag gates everything: with it off the result is false whatever is stored.
        // With it on, no user key and default true gives true, user false gives false even with
        // default true, and user true gives true even with default false.
        return isAutoplayFeatureEnabled() && this.preferences.getBoolean("glance.autoplay.user.enabled", this.preferences.getBoolean("glance.autoplay.default.enabled", false));
    }

    @Override 
    public final int getKeepScreenOnAcknowledgeCount() {
        return this.preferences.getInt("glance.keep.screen.on.acknowledge.count", 0);
    }

    @Override 
    public final void setConsentDailyCount(Integer value) {
        // The Integer is unboxed, so null throws NullPointerException; the same holds for
        // setConsentTotalCount, setHighlightsSessionCount and setConsentLastShownDate.
        this.preferences.edit().putInt("glance.ui.user.consent.daily.count", value).apply();
    }

    @Override 
    public final void incrementNudgeCount(String category) {
        SharedPreferences sharedPreferences = this.preferences;
        // Counts for every category live in one JSON object under this key, for example
        // {"a":2,"b":1}, so categories need no keys of their own.
        String key = "n_cnt";
        try {
            Type type = new TypeToken<Map<String, Integer>>() {
            }.getType();
            // An absent key parses "{}" to an empty map.
            Map map = (Map) JsonSerializer.parse(sharedPreferences.getString(key, "{}"), type);
            // Guards a null parse result so the first increment still has a map to write into.
            if (map == null) {
                map = new HashMap();
            }
            // A category not yet in the map counts as 0: the first call stores 1, the second 2.
            map.put(category, Integer.valueOf((map.containsKey(category) ? ((Integer) map.get(category)).intValue() : 0) + 1));
            // The whole map is written back, so the counts of all other categories are kept.
            sharedPreferences.edit().putString(key, JsonSerializer.getGson(false).toJson(map, type)).apply();
        } catch (Exception e) {
            // Any exception is logged and swallowed, so callers never see a failure from counting
            // a nudge.
            Logger.error(e, "SDK encountered an unexpected error incrementing nudge count");
        }
    }

    @Override 
    public final int getBatterySaverTooltipShownCount() {
        return this.preferences.getInt("glance.battery.saver.tooltip.shown.count", 0);
    }

    @Override 
    public final void setFirstPartyCookieEnabled(boolean value) {
        this.preferences.edit().putBoolean("glance.ui.user.consent.enable.first.party.cookie", value).apply();
    }

    @Override 
    public final PermissionMeta getPermissionMeta(String id) {
        try {
            // Permission entries are one JSON object keyed by id under "permission", read as "{}"
            // when absent.
            Map<String, PermissionMeta> map = (Map) JsonSerializer.parse(this.preferences.getString("permission", "{}"), new TypeToken<Map<String, PermissionMeta>>() {
            }.getType());
            // Caches the whole parsed map, not just the entry requested.
            this.permissionMetaMap = map;
            // An unknown id gives null; a null parse result makes this get throw, which the catch
            // also turns into null.
            return map.get(id);
        } catch (Exception exception) {
            // Every failure returns null, so callers cannot tell a bad stored value from a missing
            // id.
            return null;
        }
    }

    @Override
    public final void clearPermissionRequestState() {
        // Only drops the cached map; the stored permission JSON stays, so the next
        // getPermissionMeta parses it again.
        this.permissionMetaMap = null;
    }

    @Override 
    public final void setLanguageIds(Set<String> data) {
        this.preferences.edit().putStringSet("glance.language.ids", data).apply();
    }

    @Override 
    public final void incrementSwipeNudgeShownCount() {
        // Built on getSwipeNudgeShownCount, so an unset count becomes 1.
        this.preferences.edit().putInt("glance.swipe.nudge.shown.count", getSwipeNudgeShownCount().intValue() + 1).apply();
    }

    @Override 
    public final boolean isThirdPartyCookiesEnabled() {
        return this.preferences.getBoolean("glance.ui.user.consent.enable.third.party.cookies", false);
    }

    @Override 
    public final FeedDynamicText getOnlineFeedCaughtUpScreenText() {
        String string = this.preferences.getString("online.feed.caughtup.screen.text", null);
        if (string == null) {
            return null;
        }
        return JsonSerializer.fromJson(FeedDynamicText.class, string);
    }

    @Override 
    public final int getNudgeCount(String category) {
        try {
            Map map = (Map) JsonSerializer.parse(this.preferences.getString("n_cnt", "{}"), new TypeToken<Map<String, Integer>>() {
            }.getType());
            // A null map and a missing category both give 0, matching the starting value
            // incrementNudgeCount assumes.
            if (map != null) {
                if (map.containsKey(category)) {
                    return ((Integer) map.get(category)).intValue();
                }
            }
            return 0;
        } catch (Exception exception) {
            // Any exception also gives 0 rather than reaching the caller.
            return 0;
        }
    }

    @Override 
    public final boolean isKeyboardAllowed() {
        // Same key and default as isWebViewKeyboardAllowed, so both always return the same value.
        return this.preferences.getBoolean("glance.webview.keyboard.allowed", true);
    }

    @Override 
    public final void setCanShowNewOnboarding(boolean value) {
        this.preferences.edit().putBoolean("glance.can.show.new.onboarding", value).apply();
    }

    @Override 
    public final void markAppShortcutAdded() {
        this.preferences.edit().putBoolean("glance.appshortcut.added", true).apply();
    }

    @Override 
    public final int getHighlightsSessionCount() {
        return this.preferences.getInt("glance.highlights.session.count", 0);
    }

    @Override 
    public final int getAppShortcutDialogDailyCount() {
        // Also served as getAddShortcutDismissCount.
        return this.preferences.getInt("glance.app.shortcut.dialog.shown.daily.count", 0);
    }

    @Override 
    public final int getGameIconTapCount() {
        return this.preferences.getInt("glance.game.icon.tap.count", 0);
    }

    @Override 
    public final Boolean getSessionDefaultMuted() {
        // The contains check gives three states: null when never set or cleared by
        // setSessionDefaultMuted(null), else the stored flag; the false default is never returned.
        if (this.preferences.contains("glance.session.default.muted")) {
            return Boolean.valueOf(this.preferences.getBoolean("glance.session.default.muted", false));
        }
        return null;
    }

    @Override 
    public final int getAppShortcutDialogLifetimeCount() {
        // Also served as getAddShortcutShownCount; grown only by
        // addAppShortcutDialogLifetimeCount.
        return this.preferences.getInt("glance.app.shortcut.dialog.shown.lifetime.count", 0);
    }

    @Override 
    public final void setConsentLastShownDate(Long value) {
        this.preferences.edit().putLong("glance.ui.user.consent.last.shown.date", value.longValue()).apply();
    }

    @Override 
    public final String getBlockDate() {
        // null until setBlockDate has stored a value.
        return this.preferences.getString("BLOCK_DATE", null);
    }

    @Override 
    public final Boolean shouldAddAppShortcut() {
        return Boolean.valueOf(this.preferences.getBoolean("glance.appshortcut.should.add", false));
    }

    @Override 
    public final void addAppShortcutDialogLifetimeCount(Integer value) {
        SharedPreferences sharedPreferences = this.preferences;
        // Adds to the lifetime total rather than replacing it: stored 2 with value 3 stores 5; an
        // unset total starts at 0.
        sharedPreferences.edit().putInt("glance.app.shortcut.dialog.shown.lifetime.count", sharedPreferences.getInt("glance.app.shortcut.dialog.shown.lifetime.count", 0) + value.intValue()).apply();
    }

    @Override 
    public final void setAutoplayUserEnabled(Boolean value) {
        // Removing the key on null lets isAutoplayEnabled fall back to the default setting and
        // makes getUserAutoPlaySetting return null.
        if (value == null) {
            this.preferences.edit().remove("glance.autoplay.user.enabled").apply();
        } else {
            this.preferences.edit().putBoolean("glance.autoplay.user.enabled", value).apply();
        }
    }

    @Override 
    public final List<Integer> getSponsoredSlotList() {
        Gson gson = Constants.gson;
        // Default is the JSON of an empty list from the same Gson, so a missing key yields an
        // empty list instead of null.
        String h = gson.toJson(new ArrayList());
        return (List) gson.fromJson(this.preferences.getString("glance.sponsored.slot.list", h), new TypeToken<List<Integer>>() {
        }.getType());
    }

    @Override 
    public final void setHighlightsSessionCount(Integer value) {
        this.preferences.edit().putInt("glance.highlights.session.count", value).apply();
    }

    @Override 
    public final void setConsentTotalCount(Integer value) {
        this.preferences.edit().putInt("glance.ui.user.consent.total.count", value).apply();
    }

    @Override 
    public final FeedDynamicText getOfflineFeedCaughtUpScreenText() {
        String string = this.preferences.getString("offline.feed.caughtup.screen.text", null);
        if (string == null) {
            return null;
        }
        return JsonSerializer.fromJson(FeedDynamicText.class, string);
    }

    @Override 
    public final FeedDynamicText getOnlineFeedErrorScreenText() {
        String string = this.preferences.getString("online.feed.error.screen.text", null);
        if (string == null) {
            return null;
        }
        return JsonSerializer.fromJson(FeedDynamicText.class, string);
    }

    @Override 
    public final void setShowAppShareIcon(boolean value) {
        this.preferences.edit().putBoolean("glance.show.app.share_icon", value).apply();
    }

    @Override 
    public final void incrementBatterySaverTooltipShownCount() {
        // Derived from the getter, so an unset count becomes 1.
        this.preferences.edit().putInt("glance.battery.saver.tooltip.shown.count", getBatterySaverTooltipShownCount() + 1).apply();
    }

    @Override 
    public final void incrementDataSaverTooltipShownCount() {
        this.preferences.edit().putInt("glance.data.saver.tooltip.shown.count", getDataSaverTooltipShownCount() + 1).apply();
    }

    @Override 
    public final boolean shouldShowAppOpenNudge() {
        return this.preferences.getBoolean("glance.showapp.nudge", false);
    }

    @Override 
    public final Boolean isGmaRegisterWebViewApiEnabled() {
        return Boolean.valueOf(this.preferences.getBoolean("glance.gma.register.webview.api.enable", true));
    }

    @Override 
    public final int getGameIconAnimFrequency() {
        return this.preferences.getInt("glance.game.icon.anim.frequency", 10);
    }

    @Override 
    public final Integer getSwipeNudgeShownCount() {
        return Integer.valueOf(this.preferences.getInt("glance.swipe.nudge.shown.count", 0));
    }

    @Override 
    public final Integer getFollowCreatorsNudgeClickCap() {
        return Integer.valueOf(this.preferences.getInt("glance.follow.creators.nudge.click.cap", 2));
    }

    @Override 
    public final void setThirdPartyCookiesEnabled(boolean value) {
        this.preferences.edit().putBoolean("glance.ui.user.consent.enable.third.party.cookies", value).apply();
    }

    @Override 
    public final List<String> getOfflineGameSectionOrder() {
        // With the key absent this parses DEFAULT_OFFLINE_ORDER into [available, native, all].
        return (List) JsonSerializer.parse(this.preferences.getString("glance.game.section.offline.ordering", DEFAULT_OFFLINE_ORDER), new TypeToken<List<String>>() {
        }.getType());
    }

    @Override 
    public final FeedDynamicText getOnlineFeedLoadingScreenText() {
        String string = this.preferences.getString("online.feed.loading.screen.text", null);
        if (string == null) {
            return null;
        }
        return JsonSerializer.fromJson(FeedDynamicText.class, string);
    }

    @Override 
    public final Long getBubblesExtraPeekDuration() {
        // Default 3000 until stored; getExtraDurationForPeek reads the same value as an int.
        return Long.valueOf(this.preferences.getLong("glance.bubbles.ui.extra.duration.for.peek", 3000L));
    }

    @Override 
    public final long getUnlockNudgeAutoDismissInterval() {
        return this.preferences.getLong("glance.unlock.nudge.auto.dismiss.interval", 15000L);
    }

    @Override 
    public final FeedDynamicText getOnlineFeedNoInternetScreenText() {
        String string = this.preferences.getString("online.feed.no.internet.screen.text", null);
        if (string == null) {
            return null;
        }
        return JsonSerializer.fromJson(FeedDynamicText.class, string);
    }

    @Override 
    public final void markConsentCookiesUpdated() {
        this.preferences.edit().putBoolean("glance.ui.user.consent.cookies.updated", true).apply();
    }

    @Override 
    public final void setKeepScreenOnAcknowledgeCount(int value) {
        this.preferences.edit().putInt("glance.keep.screen.on.acknowledge.count", value).apply();
    }

    @Override 
    public final int getMinBingeSessionsForGameIconAnim() {
        return this.preferences.getInt("glance.game.min.binge.session.for.game.icon.anim", 10000);
    }

    @Override 
    public final boolean isAppInstallConfirmationEnabled() {
        return this.preferences.getBoolean("glance.appinstall.confirmation", true);
    }

    // RenderConfigStore: the highlights feed's names for the settings above.
    @Override
    public final List<Integer> getSponsoredHighlightSlot() {
        return getSponsoredSlotList();
    }

    @Override
    public final Long getSponsoredHighlightInterval() {
        // Reads the same key as getSponsoredFallbackSlot and widens it to Long, so an unset value
        // gives 3L.
        return Long.valueOf(getSponsoredFallbackSlot().longValue());
    }

    @Override
    public final Boolean getUserAutoPlaySetting() {
        // Null when the user has never chosen or the choice was cleared; unlike isAutoplayEnabled
        // it ignores the feature flag and the default.
        return this.preferences.contains("glance.autoplay.user.enabled")
                ? Boolean.valueOf(this.preferences.getBoolean("glance.autoplay.user.enabled", false)) : null;
    }

    @Override
    public final boolean getDefaultAutoPlaySetting() {
        // Only the stored default; isAutoplayEnabled combines it with the feature flag and the
        // user's choice.
        return this.preferences.getBoolean("glance.autoplay.default.enabled", false);
    }

    @Override
    public final boolean isHomeShortcutAdded() {
        // isAppShortcutAdded wraps a primitive, so this unboxing never meets null.
        return isAppShortcutAdded().booleanValue();
    }

    @Override
    public final boolean isSwipeNudgeCompleted() {
        // Shares the swipe-up key, so a change through either pair of methods is seen by both.
        return isUserSwipeUpCompleted();
    }

    @Override
    public final void setSwipeNudgeCompleted(boolean completed) {
        // Boxes the flag for setUserSwipeUpCompleted, so null cannot reach it from this path.
        setUserSwipeUpCompleted(Boolean.valueOf(completed));
    }

    @Override
    public final int getAddShortcutDismissCount() {
        // Backed by the daily dialog counter, so resetAppShortcutDialogDailyCount also zeroes this
        // value.
        return getAppShortcutDialogDailyCount();
    }

    @Override
    public final int getAddShortcutShownCount() {
        // Backed by the lifetime counter that addAppShortcutDialogLifetimeCount grows.
        return getAppShortcutDialogLifetimeCount();
    }

    @Override
    public final int getExtraDurationForPeek() {
        // Narrows the stored long to int; with nothing stored this gives 3000.
        return getBubblesExtraPeekDuration().intValue();
    }

    @Override
    public final long getUserSwipedCount() {
        // Widens the Integer swipe count to long; an unset count gives 0.
        return getUserSwipeCount().longValue();
    }

    @Override
    public final Integer getFeedUiFlag() {
        // Null when the flag was never stored, so callers can tell "unset" from a stored 0.
        return this.preferences.contains("glance.highlights.feed.ui.flag")
                ? Integer.valueOf(this.preferences.getInt("glance.highlights.feed.ui.flag", 0)) : null;
    }

    @Override
    public final boolean isDownloadCoachMarkEnabled() {
        // Enabled by default until a stored false turns it off.
        return this.preferences.getBoolean("glance.game.download.coach.mark.enabled", true);
    }

    @Override
    public final int getDownloadCoachMarkShownCount() {
        return this.preferences.getInt("glance.game.download.coach.mark.shown.count", 0);
    }

    @Override
    public final int getDownloadCoachMarkMaxCount() {
        return this.preferences.getInt("glance.game.download.coach.mark.max.count", 3);
    }

    @Override
    public final void incrementDownloadCoachMarkShownCount() {
        // Adds one without checking getDownloadCoachMarkMaxCount (default 3), so the shown count
        // can rise past the max.
        this.preferences.edit().putInt("glance.game.download.coach.mark.shown.count", getDownloadCoachMarkShownCount() + 1).apply();
    }
}
