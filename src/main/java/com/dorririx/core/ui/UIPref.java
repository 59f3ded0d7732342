/*
 * Holds process-wide UI settings and feature flags in one lazily created singleton, mixing public
 * fields set by other code with values read from and written to SharedPrefHelper. The constructor
 * seeds fixed defaults and loads a few flags from preferences. Setters for persistent flags update
 * both the field and the stored preference, while some setters only write the preference. The
 * invite-and-earn JSON is parsed once from preferences and cached, and a static time pair lets
 * getTsCurrentTime shift the local clock by an offset captured in setTsTime.
 */
package com.dorririx.core.ui;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.dorririx.core.util.AppSession;
import com.dorririx.core.util.sharedPref.SharedPrefHelper;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class UIPref {
    public static final int COMPAT = 2;
    /**
     * Pair of (reference timestamp, local clock when it was set); it is static, so it outlives
     * destroy and a new instance. Both start at 0, giving an offset of zero until setTsTime runs.
     */
    private static Pair<Long, Long> tsArray = new Pair<>(0L, 0L);
    public JSONObject othersNormalPost;
    public JSONObject selfSellerPost;
    public JSONObject selfToNormalProfile;
    public JSONObject othersSellerPost;
    public JSONObject selfToNormalPost;
    public JSONObject discoverNav;
    public JSONObject profileNav;
    public JSONObject othersToSellerProfile;
    public JSONObject selfToSellerProfile;
    public JSONObject shareApkDialogData;
    public boolean showViews;
    public boolean showCustomActionsWebView;
    public Set<String> actionKeys;
    public Hashtable<String, Object> activeDownloadMap;
    public String appLink;
    public long backGround_time;
    public boolean autoOpenDefaultPlatform;
    public int decorCount;
    public boolean alreadyWorking;
    public boolean mCreationDebugLogging;
    public long min_latency;
    public int navigationControlMask;
    public EarnCoinContent earnCoinContent;
    public boolean isSignUpSession;
    public boolean isMusicButtonEnabled;
    public boolean isUseMusicEnabled;
    public boolean isDuetEnabled;
    public boolean isRemixEnabled;
    public boolean isMusicGalleryEnabled;
    public boolean resumeNotifEnable;
    public String preferredLanguage;
    private static final String SHOW_INTERSTITIAL_ON_STOP = "showInterstitialOnStop";
    private static final String SHOW_INTERSTITIAL_ON_START = "showInterstitialOnStart";
    /**
     * volatile for the double-checked creation in getInstance.
     */
    private static volatile UIPref sInstance;
    public int whichSocialBar;
    private boolean shareApkDialogEnabled;
    private JSONObject inviteAndEarnShareJson;
    private boolean isLikerListClickEnabled;

    private UIPref() {
        showViews = true;
        whichSocialBar = 1;
        showCustomActionsWebView = false;
        actionKeys = new HashSet<>();
        activeDownloadMap = new Hashtable<>();
        this.appLink = "";
        autoOpenDefaultPlatform = true;
        decorCount = 0;
        alreadyWorking = false;
        mCreationDebugLogging = false;
        // 600000 ms is ten minutes.
        min_latency = 600000L;
        navigationControlMask = 0;
        earnCoinContent = new EarnCoinContent();
        isSignUpSession = false;
        isMusicButtonEnabled = false;
        isUseMusicEnabled = false;
        isDuetEnabled = false;
        isRemixEnabled = false;
        isMusicGalleryEnabled = false;
        // Only these two flags and the music flags are loaded from preferences at construction;
        // every other field keeps the fixed default set above.
        resumeNotifEnable = SharedPrefHelper.getPrefs().a("resumeNotifEnable", true);
        isLikerListClickEnabled = SharedPrefHelper.getPrefs().a("likerListEnabled", false);
        // Loads four music flags from preferences; isMusicGalleryEnabled is not among them and
        // keeps false.
        updateMusicFlags();
    }

    public static UIPref getInstance() {
        // Reads the volatile field once into a local, locks only when it is null, and checks again
        // inside the lock so that only one instance is built.
        UIPref local = sInstance;
        if (local == null) {
            synchronized (UIPref.class) {
                local = sInstance;
                if (local == null) {
                    sInstance = local = new UIPref();
                }
            }
        }
        return local;
    }

    @Nullable
    public JSONObject getInviteAndEarnJson() {
        // Once cached, the object is returned without reading preferences again until
        // saveInviteAndEarnJson replaces it.
        if (inviteAndEarnShareJson != null) {
            return inviteAndEarnShareJson;
        }
        String jsonString = SharedPrefHelper.getPrefs().c("i_e_share_data", null);

        // A missing or empty stored string, or one that fails to parse, returns null and leaves
        // the cache unset, so the next call reads preferences again.
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        try {
            inviteAndEarnShareJson = new JSONObject(jsonString);
        } catch (JSONException e) {
            return null;
        }
        return inviteAndEarnShareJson;
    }
    @Nullable
    public String getInviteAndEarnUrl() {
        JSONObject inviteAndEarn = getInviteAndEarnJson();
        if (inviteAndEarn == null) {
            return null;
        }
        // Returns null when knowMoreUrl is absent.
        return inviteAndEarn.optString("knowMoreUrl", null);
    }

    public boolean isInviteAndEarnFeatureEnabled(){
        JSONObject inviteAndEarn = getInviteAndEarnJson();
        if (inviteAndEarn == null) {
            return false;
        }
        // True only when the stored JSON has enable set to true and the session is not a guest
        // user; missing JSON or a missing key counts as disabled.
        return inviteAndEarn.optBoolean("enable", false) && !AppSession.get().isGuestUser();
    }

    /**
     * Updates the cache and the stored string together; passing null clears both, so the next
     * getInviteAndEarnJson reads preferences again.
     */
    public void saveInviteAndEarnJson(JSONObject json) {
        inviteAndEarnShareJson = json;
        if (json != null) {
            SharedPrefHelper.getPrefs().e("i_e_share_data", json.toString());
        } else {
            SharedPrefHelper.getPrefs().e("i_e_share_data", null);
        }
    }

    public boolean isLikerListClickEnabled() {
        return isLikerListClickEnabled;
    }

    public void setLikerListClickEnabled(boolean enabled) {
        isLikerListClickEnabled = enabled;
        SharedPrefHelper.getPrefs().d("likerListEnabled", enabled);
    }

    public void setShareApkDialogProperties(JSONObject data) {
        shareApkDialogData = data;
        // data must not be null; a missing "enabled" key turns the dialog off.
        setShareApkDialogEnabled(data.optBoolean("enabled", false));
    }

    /**
     * Re-reads the flags from preferences; call it after those preferences change so the fields
     * match them.
     */
    public void updateMusicFlags() {
        isMusicButtonEnabled = SharedPrefHelper.getPrefs().a("show music button", false);
        isUseMusicEnabled = SharedPrefHelper.getPrefs().a("use_music_enabled", false);
        isDuetEnabled = SharedPrefHelper.getPrefs().a("duet_enabled", false);
        isRemixEnabled = SharedPrefHelper.getPrefs().a("remix_enabled", false);
    }

    public boolean isShareApkDialogEnabled() {
        return shareApkDialogEnabled;
    }

    private void setShareApkDialogEnabled(boolean enabled) {
        shareApkDialogEnabled = enabled;
    }

    public void destroy() {
        // Only clears the singleton reference; the next getInstance builds a fresh instance from
        // preferences, while the static time pair is kept.
        sInstance = null;
    }

    public void setAppseeEnabled(boolean appsee) {
        SharedPrefHelper.getPrefs().d("appsee", appsee);
    }

    /**
     * Example: if setTsTime(1000) ran when the local clock read 400, the offset is 600, so a later
     * local reading of 500 returns 1100.
     */
    public long getTsCurrentTime() {
        long offSet = tsArray.first - tsArray.second;
        return System.currentTimeMillis() + offSet;
    }

    public boolean isCreationDebuggingEnabled() {
        return mCreationDebugLogging;
    }

    public void setShowInterstitialOnStart(boolean isEnabled) {
        SharedPrefHelper.getPrefs().d(SHOW_INTERSTITIAL_ON_START, isEnabled);
    }

    public void setShowInterstitialOnStop(boolean isEnabled) {
        SharedPrefHelper.getPrefs().d(SHOW_INTERSTITIAL_ON_STOP, isEnabled);
    }

    public void setTsTime(long ts) {
        // Records the local clock at the moment of the call, so later readings keep the same
        // distance from ts.
        tsArray = new Pair<>(ts, System.currentTimeMillis());
    }

    public String getInviteEntryURl() {
        String invite;
        // Each call re-reads the stored JSON and, when it parses, overwrites discoverNav on the
        // singleton; a parse failure keeps the previous discoverNav.
        String inviteEntryJson = SharedPrefHelper.getPrefs().c("discover_invite_json", null);
        if (inviteEntryJson != null) {
            try {
                getInstance().discoverNav = new JSONObject(inviteEntryJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // optString with no fallback gives an empty string when url is missing; null comes back
        // only when discoverNav itself is null.
        invite = getInstance().discoverNav != null ? getInstance().discoverNav.optString("url") : null;
        return invite;
    }
}
