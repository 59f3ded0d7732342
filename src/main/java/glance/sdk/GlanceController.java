/*
 * Keeps the SDK's user settings and config in step: each user choice (enabling, EULA, network
 * type, tagline or lock-screen state) is written to the config store and, for most of them,
 * followed by a user-data sync through the config transport. fetchConfig passes this object as the
 * transport's callback, so a fetched config comes back into onConfigFetched, which reconciles the
 * network type, saves the config, stores a hashed user id, swaps the wake-up receiver and triggers
 * further syncs. Read-side methods answer from the store, the feature registry and the content
 * manager registered in GlanceSdkRegistry. The analytics, wakeupManager and regionProvider fields
 * start null and are filled in from outside after construction.
 */
package glance.sdk;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import glance.internal.content.sdk.GlanceContentManager2;
import glance.internal.content.sdk.store.room.glance.entity.GlanceEntity;
import glance.internal.sdk.commons.Logger;
import glance.internal.sdk.commons.RegionProvider;
import glance.internal.sdk.commons.UserIdStore;
import glance.internal.sdk.wakeup.WakeupManager;
import glance.internal.sdk.config.ConfigTransport;
import glance.internal.sdk.config.GlanceConfig;
import glance.internal.sdk.config.GlanceConfigStore;
import glance.internal.sdk.config.ReactivationNudgeDetails;
import glance.sdk.commons.model.LockscreenState;
import glance.sdk.feature_registry.FeatureRegistry;
import glance.sdk.feature_registry.RemoteFeature;
import glance.sdk.model.DebugInfo;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;

/**
 * The SDK control surface GlanceSdk registers as GlanceSdkRegistry.glanceSdk: user choices go to the
 * config store, and whatever the backend must learn is synced through the config transport.
 */
public class GlanceController implements GlanceControl, ConfigTransport.GlanceCallback {
    private final Context context;
    private final UserIdStore userManager;
    private final GlanceConfigStore configStore;
    private final ConfigTransport configTransport;
    private final FeatureRegistry featureRegistry;
    /**
     * Written by updateLockscreenState and read by sendUserFieldsStatuses; volatile so a state set
     * on one thread is seen by the next send on another.
     */
    private volatile String lockscreenState;
    /** The SDK's analytics dispatcher over its analytics transports; GlanceSdk sets it at start. */
    public AnalyticsEventSink analytics;
    /**
     * Built over the same UserIdStore as userManager, so it reports the same user; its id is what
     * onConfigFetched hashes when the store holds no hashed id yet.
     */
    public final SdkInfo sdkInfo;
    /** The wake-up manager whose receiver follows the config's wake-up method; GlanceSdk sets it at start. */
    public WakeupManager wakeupManager;
    /** The region the SDK's transports use; GlanceSdk sets it at start. */
    public RegionProvider regionProvider;

    public GlanceController(Context context, UserIdStore userManager, GlanceConfigStore configStore,
                            ConfigTransport configTransport, FeatureRegistry featureRegistry) {
        this.context = context;
        this.userManager = userManager;
        this.configStore = configStore;
        this.configTransport = configTransport;
        this.featureRegistry = featureRegistry;
        this.sdkInfo = new SdkInfo(userManager);
    }

    public void initialize() {
        // Only records the running app version in the store; no config is fetched here.
        onAppStart();
    }

    public GlanceConfigStore getConfigStore() {
        return configStore;
    }

    /**
     * The add-shortcut sheet's confirmation: asks the launcher to pin a shortcut that opens the app, named [name] (the
     * config's `glance.add.shortcut.name`), else the app's label. Nothing when the launcher pins no shortcuts.
     */
    public void addAppShortcut(String name) {
        // On a launcher that cannot pin shortcuts the request returns after a warning, so the
        // sheet's confirmation has no effect there.
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            Logger.w("app shortcut: the launcher pins no shortcuts");
            return;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Without a launch intent there is nothing for the shortcut to open, so no shortcut is
        // requested.
        if (launch == null) {
            return;
        }
        CharSequence label = name != null ? name : context.getApplicationInfo().loadLabel(context.getPackageManager());
        // An application icon of 0 means no icon resource, so the platform's default app icon is
        // used instead.
        int icon = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.sym_def_app_icon;
        // The fixed id means repeated requests all refer to the same pinned shortcut.
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, "glance_app_shortcut")
                .setShortLabel(label)
                .setIcon(IconCompat.createWithResource(context, icon))
                .setIntent(launch.setAction(Intent.ACTION_MAIN))
                .build();
        ShortcutManagerCompat.requestPinShortcut(context, shortcut, null);
    }

    @Override
    public void disableGlance(String referrer) throws Exception {
        // The store is updated first and then synced, so the sync sends the new state; the other
        // setters below follow the same order.
        configStore.disableGlance(referrer);
        configTransport.syncUserData();
    }

    @Override
    public void enableGlance(String referrer) {
        configStore.enableGlance(referrer);
        configTransport.syncUserData();
    }

    public void acceptEula() {
        configStore.eulaAccepted();
        configTransport.syncUserData();
    }

    @Override
    public void eulaRejected() {
        configStore.eulaRejected();
        configTransport.syncUserData();
    }

    @Override
    public boolean isEulaAccepted() {
        return configStore.isEulaAccepted();
    }

    @Override
    public boolean isInitialized() {
        return GlanceSdkRegistry.isInitialized();
    }

    @Override
    public void resetState() {
        // A last-updated time of 0 makes the stored config look as if it was never fetched, and
        // the refresh interval goes back to its start.
        configStore.setConfigLastUpdatedAt(0L);
        configTransport.resetConfigRefreshInterval();
    }

    @Override
    public int getPreferredNetworkType() {
        return configStore.getPreferredNetworkType();
    }

    public int getGlanceNetworkType() {
        return configStore.getPreferredNetworkType();
    }

    @Override
    public int getNetworkTypeFor(String glanceId) {
        // Every glance id gets the same answer, the stored preferred network type.
        return configStore.getPreferredNetworkType();
    }

    @Override
    public String getDeviceId() {
        return configStore.getDeviceId();
    }

    @Override
    public void setPreferredNetworkType(int preferredNetwork) {
        configStore.setPreferredNetworkType(preferredNetwork);
        // The explicit flag stops onConfigFetched from replacing this choice with the config's
        // network type while a partner config is stored.
        configStore.setPreferredNetworkTypeExplicitly(true);
        configTransport.setPreferredNetworkType(preferredNetwork);
    }

    /** Sends the stored network type again, as when the user had just chosen it. */
    public void forcePreferredNetworkType() {
        configTransport.setPreferredNetworkType(configStore.getPreferredNetworkType());
    }

    @Override
    public void refreshConfig() {
        // The interval is reset before fetching; the fetch reports back through onConfigFetched.
        configTransport.resetConfigRefreshInterval();
        fetchConfig();
    }

    @Override
    public Boolean isGlanceSuppressed(String glanceId) {
        // The same answer for every id: the inverse of isGlanceEnabled.
        return !configStore.isGlanceEnabled();
    }

    @Override
    public boolean isGlanceEnabled() {
        return configStore.isGlanceEnabled();
    }

    @Override
    public boolean isGameCentreEnabled() {
        // A new repository is made on each call; the game centre counts as enabled as soon as it
        // holds any game.
        return !new GameRepositoryImpl().getAllGames().isEmpty();
    }

    @Override
    public String getUserId() {
        return userManager.getUserId();
    }

    @Override
    public DebugInfo getDebugInfo(Context context, Boolean includeSensitiveData) {
        DebugInfo.Builder builder = new DebugInfo.Builder(getUserId())
                .clientVersion(configStore.getClientVersion())
                .region(context.getResources().getConfiguration().locale.getCountry())
                .setEulaAccepted(configStore.isEulaAccepted());
        // A null includeSensitiveData counts as false, so device id, gpid and token are added only
        // on an explicit TRUE.
        if (Boolean.TRUE.equals(includeSensitiveData)) {
            builder.deviceId(configStore.getDeviceId()).gpid(configStore.getGpid()).setToken(configStore.getFcmToken());
        }
        return builder.build();
    }

    @Override
    public ReactivationNudgeDetails getReactivationNudge() {
        return configStore.getGlanceNudgeDetails();
    }

    @Override
    public ReactivationNudgeDetails getActivationNudge() {
        return configStore.getWallpaperNudgeDetails();
    }

    @Override
    public void notifyRtfReceived() {
        configStore.updateRtfExecution(true);
        configTransport.syncUserData();
    }

    public boolean isRtfExecuted() {
        return configStore.isRtfExecuted();
    }

    @Override
    public void onAppStart() {
        configStore.updateLastRunningAppVersion();
    }

    @Override
    public void fetchConfig() {
        Logger.d("GlanceController: fetching config for %s", getUserId());
        configTransport.fetchConfig(this);
    }

    @Override
    public void onConfigFetched(GlanceConfig config) {
        // The network type is sent when no partner config is stored yet, or when the config's type
        // differs and the user never chose one; e.g. stored 1, config 2, no explicit choice, so 2
        // is sent, while after setPreferredNetworkType it is not sent.
        int newPreferredNetwork = configStore.getPrefNetFromConfig(config.getPartnerConfig());
        if (configStore.getPartnerConfig() == null || (newPreferredNetwork != configStore.getPreferredNetworkType()
                && !configStore.hasUserSetPreferredNetworkTypeExplicitly())) {
            configTransport.setPreferredNetworkType(newPreferredNetwork);
        }
        // Compared before setConfig stores the new interval.
        boolean intervalChanged = config.getRefreshIntervalInHrs() != null
                && configStore.getRefreshIntervalInHrs() != config.getRefreshIntervalInHrs();
        // Everything after this reads the store with the new config saved in it.
        configStore.setConfig(config);
        String obj;
        // An already stored hash is reused, so the id is hashed only once and later fetches keep
        // the same value.
        if (configStore.getMd5EncryptedUserId() != null) {
            obj = configStore.getMd5EncryptedUserId();
        } else {
            String partnerId = sdkInfo.getUserId();
            // Falls back to the plain id if hashing fails
            obj = partnerId;
            if (partnerId != null) {
                try {
                    MessageDigest md5 = MessageDigest.getInstance("MD5");
                    md5.update(partnerId.getBytes(Charset.defaultCharset()));
                    byte[] digest = md5.digest();
                    StringBuffer hexString = new StringBuffer();
                    for (byte b : digest) {
                        // Each digest byte is masked to 0..255 and appended as lowercase hex, e.g.
                        // byte 0xAB becomes "ab".
                        hexString.append(Integer.toHexString(b & 255));
                    }
                    obj = hexString.toString();
                } catch (NoSuchAlgorithmException e) {
                    Logger.error("Exception while Md5 UserId Encryption " + e);
                }
            }
        }
        // Written even when it is the stored value again or the unhashed id after a hashing
        // failure; a null user id stores null.
        configStore.setMd5EncryptedUserId(obj);

        String wakeupMethod = configStore.getWakeupMethod();
        Logger.debug("changeWakeupMethod(%s)", wakeupMethod);
        // The switch runs only while an FCM receiver exists and the configured method is anything
        // other than "FCM"; with no wakeupManager set, nothing changes.
        if (wakeupManager != null && wakeupManager.fcmReceiver != null && !"FCM".equals(wakeupMethod)) {
            Logger.debug("Current receiver type: %s", "FCM");
            wakeupManager.fcmReceiver.stop();
            // The new receiver gets the manager's callbacks before it starts, and is started only
            // if the manager has already been started.
            wakeupManager.fcmReceiver = null;
            wakeupManager.initialize();
            if (wakeupManager.started) {
                wakeupManager.getWakeupReceiver().start();
            }
        }
        GlanceContentManager2 contentManager = getContentManager();
        if (contentManager != null) {
            // The content manager is told after the config is stored, so it reacts to the new
            // values.
            contentManager.onConfigUpdated();
        }
        if (intervalChanged) {
            // Reset after setConfig, so the refresh restarts with the new interval; e.g. stored 6
            // hours, new 12 hours.
            configTransport.resetConfigRefreshInterval();
        }
        Long syncRequestedAt = config.getUserDataSyncRequestedAt();
        // A sync is sent only when the backend asked after the last sync, e.g. last synced 1000,
        // requested 2000; a request at 1000 or earlier is ignored.
        if (syncRequestedAt != null && configStore.getUserDataLastSyncedAt() < syncRequestedAt) {
            configTransport.syncUserData();
        }
    }

    public void setTaglineState(int taglineState) {
        configStore.setTaglineState(taglineState);
        configTransport.syncUserData();
    }

    public void setLockscreenState(LockscreenState lockscreenState) {
        configStore.setLockscreenState(lockscreenState);
        configTransport.syncUserData();
    }

    public void updateAnshinStatus(boolean enabled) {
        // Stored as 1 or 0; unlike the other setters, no user-data sync follows.
        configStore.setAnshinFilterState(enabled ? 1 : 0);
    }

    /** Tagline on the personal wallpaper ("glance.pw.tagline.enabled"). */
    public boolean isFeatureK3Enabled() {
        return featureRegistry.isPwTaglineEnabled().isEnabled();
    }

    /** Sponsored tagline on the personal wallpaper ("glance.pw.tagline.show.sponsored"). */
    public boolean isFeatureL3Enabled() {
        return featureRegistry.isShowSponsoredInPwEnabled().isEnabled();
    }

    /** Dynamic tagline colors on the personal wallpaper ("glance.pw.tagline.dynamic.background.enabled"). */
    public boolean isFeatureM3Enabled() {
        return featureRegistry.isPwTaglineDynamicColorEnabled().isEnabled();
    }

    /** The personal-wallpaper tagline's default colors: 0 background (ribbon), 1 CTA, 2 context. */
    public String getFeatureString(int index) {
        RemoteFeature[] colors = {featureRegistry.getPwTaglineDefaultBackgroundColor(),
                featureRegistry.getPwTaglineDefaultCtaColor(), featureRegistry.getPwTaglineDefaultContextColor()};
        // Any index outside 0..2 returns null instead of throwing.
        return index >= 0 && index < colors.length ? colors[index].getDefaultValue() : null;
    }

    /** The app's current lock-screen state ("type1".."type4", "type3_<tag>_<wallpaper>"). */
    public void updateLockscreenState(String lockscreenState) {
        this.lockscreenState = lockscreenState;
    }

    /** Sends the user fields to the backend; a null lock-screen state stands for the last one set. */
    public void sendUserFieldsStatuses(Boolean taglineEnabled, String lockscreenState, String systemUiVersion) {
        // A null taglineEnabled is sent as false.
        configTransport.sendUserFieldsStatuses(Boolean.TRUE.equals(taglineEnabled),
                lockscreenState != null ? lockscreenState : this.lockscreenState, systemUiVersion);
    }

    /** "demo" on a retail-demo device, else null (beacons' demo label). */
    public String getDemoLabel() {
        android.os.UserManager users = (android.os.UserManager) context.getSystemService(Context.USER_SERVICE);
        // A missing user service counts as not a demo device.
        return users != null && users.isDemoUser() ? "demo" : null;
    }

    public AnalyticsEventSink getAnalytics() {
        return analytics;
    }

    public GlanceContentManager2 getContentManager() {
        return GlanceSdkRegistry.contentSdk;
    }

    /** The next lock-screen glance: live, downloaded, least recently shown there, then highest priority. */
    public NextGlance getNextGlance2() {
        GlanceContentManager2 manager = GlanceSdkRegistry.contentSdk;
        if (manager == null) {
            // Null while no content manager is registered in GlanceSdkRegistry.
            return null;
        }
        long now = System.currentTimeMillis();
        GlanceEntity next = null;
        for (GlanceEntity entity : manager.glanceRepository.getGlancesByIds(Collections.singletonList(GlanceContentManager2.DOWNLOADED))) {
            // Only glances live now are kept: start time at or before now and end time after now.
            if (entity.getStartTime() > now || entity.getEndTime() <= now) {
                continue;
            }
            // A glance never shown counts as shown at 0, so unshown glances win; on equal times
            // the higher priority wins, and on equal priority the first one met stays.
            if (next == null || shownAt(entity) < shownAt(next)
                    || (shownAt(entity) == shownAt(next) && entity.getPriority() > next.getPriority())) {
                next = entity;
            }
        }
        return next == null ? null : new NextGlance(next.getGlanceType(), next.getGlanceContent());
    }

    /** As getNextGlance2, with type 0 (nothing to show) instead of null. */
    public NextGlance getNextGlance() {
        NextGlance next = getNextGlance2();
        // Type 0 fills none of NextGlance's wallpaper, story or sponsored fields.
        return next != null ? next : new NextGlance(0, null);
    }

    /** Whether the game centre plays IMA video ads: the IMA module is a stand-in here (stubs/glance/ima), so never. */
    public boolean isImaAdsEnabled() {
        return false;
    }

    private static long shownAt(GlanceEntity entity) {
        // A null last-render time reads as 0, i.e. shown longest ago.
        Long shownAt = entity.getLastRenderedAtLockScreen();
        return shownAt != null ? shownAt : 0L;
    }
}
