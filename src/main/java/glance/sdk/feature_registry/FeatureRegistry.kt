/*
 * Keeps a table of remotely configured features, each declared as a delegated property that looks
 * its feature up by remote key every time it is read. During construction each declaration calls
 * createFeature. That call wraps a SimpleFeature in a RemoteFeatureImpl built on the shared
 * SharedPreferences and stores it twice: in featuresByKey under a key made from the rawName and
 * the description's hash, and in featuresByName under the remote key. Later, applyEvent takes an
 * incoming option by remote key and skips features that are at their default or whose incoming
 * value equals their defaultValue. Otherwise it pushes the value into the stored feature, and for
 * boolean flags it also calls any observer registered in ObserverRegistry. Property initializers
 * run in declaration order, so the two maps must be created before the first feature declaration.
 */
package glance.sdk.feature_registry

import android.content.SharedPreferences
import glance.sdk.feature_registry.FeatureOption.BooleanOption
import glance.sdk.feature_registry.FeatureOption.IntOption
import glance.sdk.feature_registry.FeatureOption.LongOption
import glance.sdk.feature_registry.FeatureOption.ObjectOption
import glance.sdk.feature_registry.FeatureOption.BooleanOption.INSTANCE as BooleanOption
import glance.sdk.feature_registry.FeatureOption.IntOption.INSTANCE as IntOption
import glance.sdk.feature_registry.FeatureOption.LongOption.INSTANCE as LongOption
import glance.sdk.feature_registry.FeatureOption.ObjectOption.INSTANCE as ObjectOption
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KProperty

/**
 * Holds three things for the features declared below. The preferences are handed to every
 * RemoteFeatureImpl. The FeatureState's enabled switch decides both whether a feature may default
 * to on and whether an unknown name in applyEvent throws. The ObserverRegistry is consulted only
 * when a boolean value is applied.
 */
class FeatureRegistry(
    val preferences: SharedPreferences,
    val config: FeatureState,
    val listeners: ObserverRegistry
) {

    /**
     * Property delegate that keeps the remote key and a reference to the map rather than the
     * feature itself, so every read of the property does a fresh lookup. If registerFeature later
     * replaces the entry under that key, the property returns the replacement from the next read
     * on. Being inner, it can only be created through a registry instance, and getValue's first
     * parameter limits it to properties declared on FeatureRegistry.
     */
    inner class FeatureDelegate<T : Feature>(val key: String, val map: Map<String, T>) {
        /**
         * T is erased at run time, so the cast below is not checked when it runs; it only turns
         * the map's nullable result into the declared type.
         */
        @Suppress("UNCHECKED_CAST")
        operator fun getValue(features: FeatureRegistry, property: KProperty<*>): T {
            // There is no caching here: each access is one ConcurrentHashMap read. Reads from
            // other threads therefore see entries put by createFeature or registerFeature without
            // extra locking.
            return map[key] as T
        }
    }

    /**
     * A companion has no registry of its own, so the registry is passed in explicitly.
     * Declarations below pass this, which is the registry still under construction.
     */
    companion object {
        /**
         * Fixes the default flag to false and defaultValue to null. Features made here therefore
         * start with remoteDefault false whatever config says, and carry no default value;
         * declarations that need a default value call createFeature directly. For the same
         * arguments the result is exactly what createFeature would return.
         */
        fun defineFeature(registry: FeatureRegistry, name: String, description: String, remoteKey: String, option: FeatureOption): FeatureDelegate<RemoteFeature> {
            return registry.createFeature(name, description, remoteKey, false, option, null)
        }
    }

    /**
     * Declared before every feature property on purpose. Property initializers run top to bottom,
     * and each delegated feature below writes into this map from createFeature, so moving these
     * lines after a declaration would make that write reach an uninitialized field. Keys are the
     * rawName followed by the description's hashCode.
     */
    val featuresByKey: ConcurrentHashMap<String, Feature> = ConcurrentHashMap<String, Feature>()
    /**
     * Keyed by the remote key (rawValue). Both the property delegates and applyEvent read from
     * this map, so it decides what a property returns. A second declaration with the same remote
     * key would replace the first entry, and both properties would then return the later feature.
     */
    val featuresByName: ConcurrentHashMap<String, RemoteFeature> = ConcurrentHashMap<String, RemoteFeature>()

    //-----------------------------------------------------------------------------
    // Features
    //-----------------------------------------------------------------------------

    val featureDorririxTabMinSessionsIconAnim: RemoteFeature by defineFeature(this, "GLANCESDK-1271", "Dorririx Tab Min sessions for icon animation", "glance.video.feed.anim.min.binge.session", IntOption)
    /**
     * Shares its rawName with the feature above and the one below. The three still get distinct
     * featuresByKey entries because the key appends each description's hash, and the descriptions
     * differ.
     */
    val featureDorririxTabUnseenThresholdDays: RemoteFeature by defineFeature(this, "GLANCESDK-1271", "Dorririx Tab unseen threshold days for animation", "glance.video.feed.unseen.days.threshold", IntOption)
    /**
     * IntOption here is the INSTANCE imported under that alias, so every int feature in this class
     * receives the same option reference. The value applied later arrives separately, as the
     * remote argument of applyEvent.
     */
    val featureDorririxTabIconAnimMaxCount: RemoteFeature by defineFeature(this, "GLANCESDK-1271", "Dorririx Tab icon animation max count", "glance.video.feed.max.anim.count", IntOption)
    /**
     * BooleanOption is likewise the imported INSTANCE. Boolean features are the only kind whose
     * applied values reach an observer in applyEvent.
     */
    val featureEnableCrashReporting: RemoteFeature by defineFeature(this, "GLANCE-2068", "Enable Crash Reporting", "glance.feature.enable.crash.reporting", BooleanOption)
    /**
     * The property name does not follow the feature prefix used around it. Only the remote key
     * matters for lookup, so renaming the property changes nothing in either map.
     */
    val diagnosticsFeature: RemoteFeature by defineFeature(this, "GLANCESDK-1915", "Enable Diagnostics for GlanceSDK", "glance.diagnostics.mode.enabled", BooleanOption)
    /**
     * Declared through defineFeature, so it has a null defaultValue and remoteDefault false.
     */
    val featurePocketMode: RemoteFeature by defineFeature(this, "GLANCESDK-1874", "Enable Pocket Mode", "glance.pocket.mode.enabled", BooleanOption)
    /**
     * Like the entries around it, this property resolves through featuresByName on each read. It
     * therefore reflects any later replacement of its entry by registerFeature.
     */
    val featureSilentMode: RemoteFeature by defineFeature(this, "GLANCESDK-2065", "Enable Silent Mode", "glance.silent.mode.enabled", BooleanOption)

    //To apply OCI Auto app open
    val featureOciAutoAppOpen: RemoteFeature by defineFeature(this, "GLANCESDK-2278", "autoOpenApp flag", "glance.oci.auto.app.open", BooleanOption)
    /**
     * A boolean whose applied changes are forwarded to an observer registered under its remote
     * key, if one exists.
     */
    val featureExposeOciState: RemoteFeature by defineFeature(this, "GLMONETIZN-12187", "Broadcast OCI state to third party", "glance.broadcast.oci.state", BooleanOption)
    /**
     * An int feature, so a value applied through applyEvent goes in by setOption after the cast to
     * OptionFeature.
     */
    val featureOciAutoAppOpenDelayInSec: RemoteFeature by defineFeature(this, "GLANCESDK-2296", "autoOpenAppDelay in Sec flag", "glance.oci.auto.app.open.delay.sec", IntOption)
    /**
     * The next two entries share one rawName. Their featuresByKey entries stay apart only through
     * the description hash.
     */
    val featureFBankQuota: RemoteFeature by defineFeature(this, "GLANCESDK-2144", "Feature glances storage quota for SDK", "glance.feature.bank.quota", IntOption)
    /**
     * If this description were changed to equal the one above, both would get the same
     * featuresByKey key and the later one would replace the earlier there. featuresByName, keyed
     * by remote key, would still hold both.
     */
    val featureLiveGlancesThreshold: RemoteFeature by defineFeature(this, "GLANCESDK-2144", "Live glances threshold to trigger featured bank glances", "glance.live.glance.threshold", IntOption)

    /**
     * Built through createFeature directly rather than defineFeature so it can carry a
     * defaultValue of true on its SimpleFeature. The default flag passed is still false, so
     * remoteDefault is false whatever config.enabled is.
     */
    val featureVerticalFeed: RemoteFeature by createFeature("GLANCESDK-4031", "Vertical feed enabled", "glance.vertical.feed.enabled", false, BooleanOption, true)

    /**
     * A boolean declared through defineFeature with no default value; its state after construction
     * comes from RemoteFeatureImpl and the shared preferences.
     */
    val featureInterestCollection: RemoteFeature by defineFeature(this, "GLANCESDK-3391", "Interest Collection enabled flag for a user.", "glance.interest.collection.enabled", BooleanOption)

    /**
     * A long feature. In applyEvent its value goes through the OptionFeature cast, which throws
     * ClassCastException if the stored feature is not an OptionFeature.
     */
    val featureMaxAppIdleTime: RemoteFeature by defineFeature(this, "GLANCESDK-2311", "Max app idle time in milli seconds.", "glance.max.app.idle.time", LongOption)

    /**
     * An object-typed feature. applyEvent hands it the whole incoming option through setOption, so
     * the shape of the value is left to whoever reads this feature.
     */
    val unseenGlancesOrdering: RemoteFeature by defineFeature(this, "GLANCESDK-2208", "Ordering of unseen Glances in unseen bubbles", "glance.bubble.unseen.cards.sequencing", ObjectOption)

    /**
     * The next two entries share one rawName and are separated in featuresByKey only by their
     * description hashes.
     */
    val featureDynamicMenuItems: RemoteFeature by defineFeature(this, "GLANCESDK-2355", "Dynamic Menu Items", "glance.menu.items", ObjectOption)
    val featureMenuOrdering: RemoteFeature by defineFeature(this, "GLANCESDK-2355", "Menu Items ordering", "glance.menu.item.order", ObjectOption)
    /**
     * Another object-typed feature; the value's structure is not checked anywhere in this class.
     */
    val featureDynamicTabs: RemoteFeature by defineFeature(this, "GLANCESDK-4078", "Dynamic tabs", "glance.dynamic.tabs", ObjectOption)
    /**
     * Only this long description's hashCode enters the key, so the key stays short. Editing even
     * one character of the description changes the featuresByKey key, while the remote key, and
     * thus what the property returns, stays the same.
     */
    val backupContentFetchPeriodInHrs: RemoteFeature by defineFeature(this, "GLNSDKNEW-1561", "If content is not fetched since last x mins, FetchGlancesTask should be scheduled immediately without delay", "backup.fetch.glance.period.in.hrs", LongOption)

    /**
     * Boolean entry; its remote key is what applyEvent must be called with to change it.
     */
    val featureLivePwaEnabled: RemoteFeature by defineFeature(this, "GLANCESDK-2314", "Enable Live Pwa feature", "glance.live.pwa.enabled", BooleanOption)

    /**
     * Declared between two entries that share a rawName, but ordering has no effect on lookup;
     * only the remote keys do.
     */
    val featureDsrFlowEnabled: RemoteFeature by defineFeature(this, "OEM-772", "Enable DSR flow api", "glance.dsr.flow.enabled", BooleanOption)
    /**
     * An object-typed value sharing its rawName with the live enable flag two lines up.
     */
    val featureLivePwaEndpoint: RemoteFeature by defineFeature(this, "GLANCESDK-2314", "Live url Endpoint", "glance.live.pwa.endpoint", ObjectOption)

    /**
     * Eight add-shortcut entries follow under two rawNames. Within each rawName only the
     * description hash separates their featuresByKey keys.
     */
    val featureAddShortcutDialogShownDailyLimit: RemoteFeature by defineFeature(this, "GLANCE-2155", "Daily Limit for adding shortcut", "glance.add.shortcut.dialog.shown.daily.limit", IntOption)
    val featureAddShortcutDialogShownLifetimeLimit: RemoteFeature by defineFeature(this, "GLANCE-2155", "Lifetime Limit for adding shortcut", "glance.add.shortcut.dialog.shown.lifetime.limit", IntOption)
    val featureAddShortcutMinimumGlanceTappedCount: RemoteFeature by defineFeature(this, "GLANCE-2155", "Minimum tapped glance count for app shortcut", "glance.add.shortcut.minimum.glance.tapped.count", IntOption)
    /**
     * The group's boolean switch is the only entry here that takes the observer path in
     * applyEvent; the counts and texts around it go through setOption.
     */
    val featureAddShortcutEnabled: RemoteFeature by defineFeature(this, "GLANCE-2155", "Enable adding app shortcut", "glance.add.shortcut.enabled", BooleanOption)
    val featureAddShortcutName: RemoteFeature by defineFeature(this, "GLANCEOEM-59", "App shortcut icon name", "glance.add.shortcut.name", ObjectOption)
    /**
     * The five text entries from here share one rawName. Each is an ObjectOption, so applyEvent
     * stores their values without any type-specific handling.
     */
    val featureAddShortcutHeader: RemoteFeature by defineFeature(this, "GLANCESDK-4806", "Add app shortcut dialog header text", "glance.add.shortcut.header", ObjectOption)
    val featureAddShortcutHeaderDescription: RemoteFeature by defineFeature(this, "GLANCESDK-4806", "App shortcut dialog header description", "glance.add.shortcut.header.description", ObjectOption)
    val featureAddShortcutSubHeader: RemoteFeature by defineFeature(this, "GLANCESDK-4806", "App shortcut dialog subheader", "glance.add.shortcut.sub.header", ObjectOption)
    val featureAddShortcutButtonText: RemoteFeature by defineFeature(this, "GLANCESDK-4806", "App shortcut dialog button text", "glance.add.shortcut.button.text", ObjectOption)
    val featureAddShortcutToastText: RemoteFeature by defineFeature(this, "GLANCESDK-4806", "App shortcut toast text", "glance.add.shortcut.toast.text", ObjectOption)

    /**
     * The child-lock group mixes a boolean, a long, an int and two object options. Each reaches
     * applyEvent through its own branch of the when.
     */
    val featureChildLockEnabled: RemoteFeature by defineFeature(this, "GLANCE-2280", "Enable child lock feature", "glance.child.lock.enabled", BooleanOption)
    val featureChildLockScreenDuration: RemoteFeature by defineFeature(this, "GLANCESDK-2399", "Interim screen visible time", "glance.child.lock.screen.duration", LongOption)
    /**
     * The next three entries share a rawName and are kept apart in featuresByKey by their
     * descriptions.
     */
    val featureChildLockNudgeText: RemoteFeature by defineFeature(this, "GLANCESDK-2398", "Child lock tool tip text", "glance.child.lock.nudge.text", ObjectOption)
    val featureChildLockNudgeCount: RemoteFeature by defineFeature(this, "GLANCESDK-2398", "Number of times the tool tip to be shown", "glance.child.lock.nudge.threshold", IntOption)
    val featureChildLockMenuInfoText: RemoteFeature by defineFeature(this, "GLANCESDK-2398", "Child lock feature description in menu - info text", "glance.child.lock.menu.info.text", ObjectOption)

    /**
     * A boolean declared like the others. Whether it holds a remote value or local state, it is
     * stored and read only through the RemoteFeatureImpl.
     */
    val isBatteryLow: RemoteFeature by defineFeature(this, "GLANCE-1760", "Is true if battery is low", "glance.is.battery.low", BooleanOption)

    /**
     * The battery-saver entries from here mostly share one rawName. The two boolean switches use
     * different rawNames from the texts and thresholds.
     */
    val featureBatterySaverStickiness: RemoteFeature by defineFeature(this, "GLANCESDK-2371", "Determines lockscreen stickiness when battery saver mode is ON", "glance.feature.battery.saver.stickiness", IntOption)
    val featureBatterySaverContextText: RemoteFeature by defineFeature(this, "GLANCESDK-2371", "Displayed as lockscreen source when battery saver mode is ON", "glance.feature.battery.saver.context.text", ObjectOption)
    val featureBatterySaverNudgeText: RemoteFeature by defineFeature(this, "GLANCESDK-2371", "Battery Saver ToolTip Text", "glance.feature.battery.saver.nudge.text", ObjectOption)
    /**
     * The trailing space in this description is part of its hashCode, so trimming it would change
     * the featuresByKey key.
     */
    val featureBatterySaverNudgeThreshold: RemoteFeature by defineFeature(this, "GLANCESDK-2371", "Determine Batter Saver Nudge Threshold ", "glance.feature.battery.saver.nudge.threshold", IntOption)
    val featureBatterySaver: RemoteFeature by defineFeature(this, "GLANCE-1760", "Battery Saver", "glance.feature.battery.saver.enabled", BooleanOption)
    val featureBatterySaverMenuInfoText: RemoteFeature by defineFeature(this, "GLANCESDK-2371", "Batter saver feature description in menu - info text", "glance.feature.battery.saver.menu.info.text", ObjectOption)
    /**
     * Its description speaks of a profile page, but this class treats it as any other boolean
     * feature.
     */
    val isBatterySaverModeOn: RemoteFeature by defineFeature(this, "GLANCESDK-2373", "Is true if battery saver mode on profile page", "glance.is.battery.saver.mode", BooleanOption)
    /**
     * Boolean entry; an observer keyed by its remote key would be told of each applied change.
     */
    val shouldSendBatterySaverAnalytics: RemoteFeature by defineFeature(this, "GLANCE-2517", "if true will send BS mode analytics", "glance.should.send.bs.analytics", BooleanOption)

    /**
     * A single boolean with its own rawName.
     */
    val continueWatching: RemoteFeature by defineFeature(this, "GLANCESDK-2343", "Continue watching live", "glance.feature.live.continue.watching", BooleanOption)

    /**
     * A single boolean with its own rawName.
     */
    val dashVideoFormat: RemoteFeature by defineFeature(this, "GLANCESDK-3316", "Enable DASH video format", "glance.feature.dash.video.format", BooleanOption)

    val followCreators: RemoteFeature by defineFeature(this, "GLANCE-2203", "Enable follow creators in highlights", "glance.highlights.follow.creators.enabled", BooleanOption)

    val tappableRibbon: RemoteFeature by defineFeature(this, "GLANCE-2364", "Makes LS ribbon tappable", "glance.tappable.ribbon", BooleanOption)

    /**
     * Ten data-saver entries share one rawName, so every featuresByKey key in this group differs
     * only in its hash suffix.
     */
    val featureDataSaverEnabled: RemoteFeature by defineFeature(this, "GLANCESDK-2827", "Enable data saver feature", "glance.data.saver.enabled", BooleanOption)
    val featureDataSaverUserEnabled: RemoteFeature by defineFeature(this, "GLANCESDK-2827", "check whether user enabled data saver or not", "glance.data.saver.user.enabled", BooleanOption)
    val featureDataSaverMenuInfoText: RemoteFeature by defineFeature(this, "GLANCESDK-2827", "Data Saver feature description in menu - info text", "glance.data.saver.menu.info.text", ObjectOption)
    val featureDataSaverContextText: RemoteFeature by defineFeature(this, "GLANCESDK-2827", "Displayed as lockscreen source when data saver mode is ON", "glance.data.saver.context.text", ObjectOption)
    /**
     * The unit is named only in the description. The IntOption itself carries no unit, so readers
     * of this value must apply it.
     */
    val featureDataSaverDailyCreditLimit: RemoteFeature by defineFeature(this, "GLANCESDK-2827", "Determine Daily Credit Limit for Data Saver in KB", "glance.data.saver.daily.credit.limit", IntOption)
    val featureDataSaverBufferLimit: RemoteFeature by defineFeature(this, "GLANCESDK-2827", "Determine Buffer Limit for Data Saver", "glance.data.saver.buffer.credit.limit", IntOption)
    val featureDataSaverNudgeText: RemoteFeature by defineFeature(this, "GLANCESDK-2827", "Data Saver icon tool tip text", "glance.data.saver.nudge.text", ObjectOption)
    val featureDataSaverIntroductoryNudgeText: RemoteFeature by defineFeature(this, "GLANCESDK-2827", "tooltip text to aware user about data saver", "glance.data.saver.introductory.nudge.text", ObjectOption)
    /**
     * This description also ends in a space; the hashCode includes it.
     */
    val featureDataSaverIntroductoryNudgeThreshold: RemoteFeature by defineFeature(this, "GLANCESDK-2827", "Determine Data Saver Intro Nudge Threshold ", "glance.data.saver.introductory.nudge.threshold", IntOption)
    val featureDataSaverNudgeThreshold: RemoteFeature by defineFeature(this, "GLANCESDK-2827", "Determine Data Saver Nudge Threshold ", "glance.data.saver.nudge.threshold", IntOption)

    /**
     * The space before the colon is only formatting; the declaration is an ordinary delegated
     * property.
     */
    val autoMuteEnabled : RemoteFeature by defineFeature(this, "GAMING-792", "AutoMute in GC ", "glance.feature.pwa.game.center.automute", BooleanOption)
    /**
     * The next two entries share a rawName; so do the two online entries after them.
     */
    val pwaGameCenterFeature: RemoteFeature by defineFeature(this, "GLANCESDK-2704", "Enable PWA for Game center", "glance.feature.pwa.game.center.enabled", BooleanOption)
    val pwaGameCenterZipUrl: RemoteFeature by defineFeature(this, "GLANCESDK-2704", "Zip url for PWA Game center", "glance.feature.pwa.game.center.zipurl", ObjectOption)
    val pwaOnlineGameCenterFeature: RemoteFeature by defineFeature(this, "GAMING-1187", "Enable Online PWA for Game center", "glance.feature.online.pwa.game.center.enabled", BooleanOption)
    val pwaGameOnlineZipUrl: RemoteFeature by defineFeature(this, "GAMING-1187", "Online url for PWA Game center", "glance.feature.online.pwa.game.center.url", ObjectOption)

    /**
     * Built with createFeature to carry a defaultValue of true; remoteDefault still stays false
     * because the default flag passed is false.
     */
    val gameTabLoaderEnabled: RemoteFeature by createFeature("GLNSDKNEW-13974","Enabled loader for game tab","glance.feature.game_tab_loader_enabled",false,BooleanOption,true)

    //And AppOwnership
    val appOwnershipCollectionEnabled: RemoteFeature by defineFeature(this, "GLMONETIZN-344", "Enable app ownership feature", "glance.feature.appOwnership.collection.enabled", BooleanOption)
    val appOwnershipHarnessWindowInMs: RemoteFeature by defineFeature(this, "GLMONETIZN-344", "App Ownership Collection Harness Window in Millis", "glance.feature.appOwnership.harness.window.in.ms", LongOption)

    //GLMONETIZN-433
    val pwaNudgeScreenZipUrl : RemoteFeature by defineFeature(this, "GLMONETIZN-433", "Zip Url for Nudge Screen", "glance.feature.pwa.nudge.screen.zipurl", ObjectOption)
    val nudgeScreenThreshold : RemoteFeature by defineFeature(this, "GLMONETIZN-433", "Nudge screen threshold", "glance.feature.nudge.screen.threshold", IntOption)
    val nudgeDelayInMillis : RemoteFeature by defineFeature(this, "GLMONETIZN-433", "Nudge screen delay in millis", "glance.feature.nudge.screen.delay.in.millis", LongOption)
    val nudgeSchedulerThreshold : RemoteFeature by defineFeature(this, "GLMONETIZN-433", "Nudge scheduler threshold", "glance.feature.nudge.scheduler.threshold", IntOption)

    /**
     * The shop-tab entries use several rawNames. The object-typed URL entries are stored in the
     * same way as the booleans; only applyEvent's branch differs.
     */
    val shopTab : RemoteFeature by defineFeature(this, "GLANCESDK-3072", "Enable Shoptab", "glance.shop.tab.enabled", BooleanOption)
    val shopTabUrl : RemoteFeature by defineFeature(this, "GLANCESDK-3072", "Url for Shoptab", "glance.shop.tab.url", ObjectOption)
    val shopTabLoadFromCache : RemoteFeature by defineFeature(this, "GLANCESDK-3946","Enable Load from cache for Shoptab","glance.shop.tab.load.from.cache",BooleanOption)
    val shopTabDorririxLoader: RemoteFeature by defineFeature(this, "DORRIRIX-4932", "Enable Dorririx Loader for Shoptab home page", "glance.shop.tab.dorririx.loader.enabled", BooleanOption)
    val shopTabAssetEnable : RemoteFeature by defineFeature(this, "DORRIRIX-4961", "Enable Shoptab Asset load from local", "glance.shop.tab.local.asset.enabled", BooleanOption)
    /**
     * Shares its rawName with the local-asset switch on the previous line.
     */
    val shopTaAssetUrl : RemoteFeature by defineFeature(this, "DORRIRIX-4961", "Url for Shoptab asset", "glance.shop.tab.asset.url", ObjectOption)
    // Ours: the shop tab's analytics upload (ShopAnalyticsTask); the remote key is ours.
    val shopAnalyticsFeature: RemoteFeature by defineFeature(this, "GLANCESDK-3072", "Enable Shoptab analytics upload", "glance.shop.analytics.enabled", BooleanOption)
    /**
     * Boolean entry with its own rawName.
     */
    val shopTabUseServiceWorker : RemoteFeature by defineFeature(this, "DORRIRIX-6045","Use Service Worker in Shop tab to intercept requests","glance.shop.tab.use.service.worker", BooleanOption) // DORRIRIX-6045

    /**
     * An int with its own rawName; nothing in this class clamps or checks its range.
     */
    val staleAnalyticsAge: RemoteFeature by defineFeature(this, "GLANCESDK-3189", "Configurable stale analytics age", "gl.stale.analytics.age", IntOption)

    //To apply OCI Auto app INSTALL
    val featureOciAppInstallStartDelayInSec: RemoteFeature by defineFeature(this, "GLMONETIZN-286", "appInstallStartDelay in Sec flag", "glance.oci.app.install.start.delay.sec", IntOption)

    /**
     * The next three rotation entries share a rawName: a switch, an int threshold and an object
     * for the interval list.
     */
    val lsGlanceRotationEnabled: RemoteFeature by defineFeature(this, "GLANCESDK-2999", "Enable configurable Card rotation on Ls", "gl.ls.rotation.enabled", BooleanOption)
    val lsGlanceRotationThreshold: RemoteFeature by defineFeature(this, "GLANCESDK-2999", "Threshold for Card rotation", "gl.ls.rotation.threshold", IntOption)
    val lsGlanceRotationDurationIntervals: RemoteFeature by defineFeature(this, "GLANCESDK-2999", "duration intervals for Card rotation", "gl.ls.rotation.duration.intervals", ObjectOption)

    /**
     * Four UI branding booleans share a rawName. Each is looked up independently by its own remote
     * key.
     */
    val featureShowVerified: RemoteFeature by defineFeature(this, "DORRIRIX-2479", "Show verified tick", "glance.bubble.ui.branding.verified", BooleanOption)
    val featureShowDorririxCircle: RemoteFeature by defineFeature(this, "DORRIRIX-2479", "Show Dorririx Circle", "glance.bubble.ui.branding.dorririx.circle", BooleanOption)
    val featureShowBrandLogo: RemoteFeature by defineFeature(this, "DORRIRIX-2479", "Show Brand Logo Under Name", "glance.bubble.ui.branding.under.name", BooleanOption)
    val featureShowGlanceViewCount: RemoteFeature by defineFeature(this, "DORRIRIX-2479", "Show Glance View Counts", "glance.bubble.ui.branding.show.glance.viewcount", BooleanOption)

    /**
     * Product tile switch and its long companion share a rawName.
     */
    val featureShowProductTile: RemoteFeature by defineFeature(this, "DORRIRIX-2541", "Show Shop Product Tiles", "glance.bubble.ui.commerce.show.product.tile", BooleanOption)
    val featureProductTileSwitchTime: RemoteFeature by defineFeature(this, "DORRIRIX-2541", "Product Tile Switch Count", "glance.bubble.ui.commerce.tile.switch.time", LongOption)

    //GLMONETIZN-1386
    //GAN
    val ganConfirmationScreenZipUrl : RemoteFeature by defineFeature(this, "GLMONETIZN-1386","Zip Url for GAN Confirmation Screen","glance.feature.gan.confirmation.screen.zipurl", ObjectOption)

    /**
     * Two single-purpose booleans with different rawNames.
     */
    val nativeLiveIntroPlay: RemoteFeature by defineFeature(this, "GLANCESDK-3469", "Enable Native Live Intro Video", "glance.feature.native.live.intro.video", BooleanOption)
    val nativeLiveContainerParity: RemoteFeature by defineFeature(this, "DORRIRIX-3376","Enable container parity for native live","glance.feature.native.live.container.parity",BooleanOption) //DORRIRIX-3376

    /**
     * Online-feed entries use several rawNames. The fetch threshold, timeout and batch entries
     * further down belong to the same feed but are declared after the media group.
     */
    val onlineFeedEnabled: RemoteFeature by defineFeature(this, "GLANCESDK-3133", "Online feed feature enabled", "online.feed.enabled", BooleanOption)
    val onlineFeedPageSize: RemoteFeature by defineFeature(this, "GLANCESDK-3135", "Online feed page size", "online.feed.page.size", IntOption)
    val onlineFeedAutoSwitchEnabled: RemoteFeature by defineFeature(this, "DORRIRIX-12826", "Online feed auto switch enabled", "online.feed.auto.switch.enabled", BooleanOption)
    /**
     * The numbered suffixes give each entry of this media group its own rawName, so their keys
     * differ even before the description hash is appended.
     */
    val disableCronetForMedia: RemoteFeature by defineFeature(this, "DORRIRIX-14630_1","Disable cronet for media","glance.media.cronet.disabled", BooleanOption)
    val adaptiveControlParams: RemoteFeature by defineFeature(this, "DORRIRIX-14630_2","Media adaptive control params","glance.media.adaptive.control.params",ObjectOption)
    val initialBitrateRange : RemoteFeature by defineFeature(this, "DORRIRIX-14630_3","Initial bitrate range","glance.media.initial.bitrate.range",IntOption)
    val quicHints : RemoteFeature by defineFeature(this, "DORRIRIX-14630_4","Cronet quic hints","glance.media.quic.hints", ObjectOption)  //DORRIRIX-14630_4
    val isPreCachingDisabled : RemoteFeature by defineFeature(this, "DORRIRIX-14630_5","Precaching disabled for progressive media","glance.media.pre.caching.disabled",BooleanOption) //DORRIRIX-14630_5
    val isSegmentPreCachingEnabled : RemoteFeature by defineFeature(this, "DORRIRIX-14630_6","Precaching enabled for segment media","glance.media.segment.pre.caching.enabled",BooleanOption) //DORRIRIX-14630_6
    val maxCacheRequests : RemoteFeature by defineFeature(this, "DORRIRIX-14630_7","Media max cache requests","glance.media.max.cache.requests",IntOption) //DORRIRIX-14630_7
    val mediaBandwidthMeterConfig : RemoteFeature by defineFeature(this, "DORRIRIX-14630_8","Media bandwidth meter config","glance.media.bandwidth.meter.config",ObjectOption) //DORRIRIX-14630_8
    val isCmcdEnabled: RemoteFeature by defineFeature(this, "DORRIRIX-14630_9","Cmcd Enabled","glance.media.cmcd.enabled",BooleanOption) //DORRIRIX-14630_9
    val preCacheSegmentSize: RemoteFeature by defineFeature(this, "DORRIRIX-14630_10","Pre cache segment size","glance.media.pre.cache.segment.size",IntOption) //DORRIRIX-14630_10
    /**
     * A long option; in applyEvent it goes through setOption like the int and object entries.
     */
    val simpleCacheSize: RemoteFeature by defineFeature(this, "DORRIRIX-14630_11","Media simple cache size","glance.media.simple.cache.size",LongOption) //DORRIRIX-14630_11
    val videoAnalyticsEnabled: RemoteFeature by defineFeature(this, "DORRIRIX-14630_12","video performance analytics enabled","glance.media.analytics.enabled",BooleanOption) //DORRIRIX-14630_12
    val maxByteToCache: RemoteFeature by defineFeature(this, "DORRIRIX-14630_13","Max byte to cache","glance.max.video.bytes.cache",LongOption) //DORRIRIX-14630_13
    val enableDecoderFallback: RemoteFeature by defineFeature(this, "DORRIRIX-14630_14","Enable decoder fallback","glance.media.decoder.fallback.enabled",BooleanOption) //DORRIRIX-14630_14
    /**
     * A boolean outside the numbered media sequence, with its own rawName.
     */
    val enableLockScreenMediaPreFetching: RemoteFeature by defineFeature(this, "DORRIRIX-15251","Enable lockscreen pre fetching","glance.media.lockscreen_fetching.enabled",BooleanOption) //DORRIRIX-15251
    /**
     * createFeature with false and an explicit null defaultValue builds exactly what defineFeature
     * would for these arguments.
     */
    val peekStartQuality: RemoteFeature by createFeature("DORRIRIX-14630_15","Peek card video start quality","glance.media.peek.start.quality",false,IntOption,null)
    /**
     * The defaultValue false on a BooleanOption is stored on the SimpleFeature. The default flag
     * is separately false, so remoteDefault is false.
     */
    val lazyLoadHomePager : RemoteFeature by  createFeature("GLNSDKNEW-14308_1","Enable lazy load home pager","lazy.load.home.pager",false,BooleanOption,false)

    /**
     * Continues the online-feed settings above; the threshold is an int used as given.
     */
    val onlineFeedFetchPageThreshold: RemoteFeature by defineFeature(this, "GLANCESDK-3135", "Online feed next page fetch threshold", "online.feed.fetch.threshold", IntOption)
    /**
     * The unit is named in the description. The long value itself is passed as received.
     */
    val onlineFeedApiTimeout: RemoteFeature by defineFeature(this, "GLANCESDK-3133", "Online feed api timeout (milliseconds)", "online.feed.api.timeout", LongOption)
    /**
     * Boolean entry; an observer keyed by its remote key, if present, would be notified on change.
     */
    val onlineFeedLoadOfflineSponsored: RemoteFeature by defineFeature(this, "GLANCESDK-3139", "Online feed load sponsored from offline", "online.feed.load.offline.sponsored", BooleanOption)
    /**
     * Int entry sharing nothing with its neighbours but the feed prefix of its remote key.
     */
    val onlineFeedEventBatchThreshold: RemoteFeature by defineFeature(this, "GLANCESDK-3232", "Online feed analytics event batch threshold", "online.feed.event.batch.threshold", IntOption)

    //For Undo Mute
    val featureShowUnmuteNudgeEnabled: RemoteFeature by defineFeature(this, "GLANCESDK-3413", "Feature Unmute Nudge Enabled","glance.unmutenudgeconfig.enabled", BooleanOption)
    /**
     * The four unmute-nudge entries share a rawName. The two longs and the boolean travel
     * different applyEvent branches.
     */
    val unmuteNudgeDuration: RemoteFeature by defineFeature(this, "GLANCESDK-3413", "Unmute Nudge Duration","glance.unmutenudgeconfig.duration", LongOption)
    val unmuteNudgeShowFocusAnim: RemoteFeature by defineFeature(this, "GLANCESDK-3413","Unmute Nudge Focus Animation","glance.unmutenudgeconfig.showanim",BooleanOption)
    val unmuteNudgeStartAnimAfterDuration : RemoteFeature by defineFeature(this, "GLANCESDK-3413","Unmute Nudge Start After","glance.unmutenudgeconfig.startafter",LongOption)

    //Online Offline Nudge UI Handling
    val offlineNudgeEnabled : RemoteFeature by defineFeature(this, "GLANCESDK-3332", "Online Offline Nudge UI Enable", "glance.feature.offline.nudge.enable", BooleanOption)
    /**
     * The two offline nudge texts are object options. Each is replaced whole by setOption when
     * applied.
     */
    val offlineNudgeTxtOnOffline : RemoteFeature by defineFeature(this, "GLANCESDK-3332", "Online Offline Nudge UI Text Offline", "glance.feature.offline.nudge.txt.offline", ObjectOption)
    val offlineNudgeTxtOnOnline : RemoteFeature by defineFeature(this, "GLANCESDK-3332", "Online Offline Nudge UI Text Online", "glance.feature.offline.nudge.txt.online", ObjectOption)

    /**
     * Boolean with its own rawName.
     */
    val diagnosticActivity: RemoteFeature by defineFeature(this, "GLANCESDK-3628", "Activity which displays glance and log info", "glance.feature.diagnostic.activity", BooleanOption)

    //Keep Screen On Feature
    val isKeepScreenOnEnabled: RemoteFeature by defineFeature(this, "Feat-GLNSDKNEW-13272", "Keep Screen On Config", "glance.keep.screen.on", ObjectOption)

    //Nudge
    val isGlobalNudgeEnabled: RemoteFeature by defineFeature(this, "GLNSDKNEW-13985","Global Nudge Config","glance.global.nudge.config", ObjectOption)

    /**
     * Boolean entry; the description names a scheduler task, but this class only stores the flag.
     */
    val selfStopFeature: RemoteFeature by defineFeature(this, "GLANCESDK-4197", "Config flag to enable/disable AppSleepSchedulerTask", "glance.self.stop", BooleanOption)

    /**
     * The two beacon entries use different rawNames: a boolean switch and an object for the host
     * name.
     */
    val beaconValidationEnabled  : RemoteFeature by defineFeature(this, "GLMONETIZN-1880", "Enable beacon validation", "glance.feature.beacon.validation.enabled", BooleanOption)
    val beaconValidationApiHostName  : RemoteFeature by defineFeature(this, "GLMONETIZN-13378", "Beacon validation api host name", "glance.feature.beacon.validation.api.host.name", ObjectOption)
    /**
     * Boolean with its own rawName.
     */
    val featureLoginEnabled: RemoteFeature by defineFeature(this, "GLANCESDK-3740","Feature Login Enabled","glance.feature.login.enabled",BooleanOption)

    //Handling Removing Cookies periodically
    val removeCookiesPeriodically : RemoteFeature by createFeature("DORRIRIX-4309-1" , "Remove Cookies Periodically","glance.webView.remove.cookies.periodically",false,BooleanOption,false)
    /**
     * The two cookie-clearing entries after the switch share a rawName prefix but differ by
     * suffix: an int day count and a long timestamp.
     */
    val cookiesDuration : RemoteFeature by defineFeature(this, "DORRIRIX-4309-2","No of days to persist cookies","glance.webView.cookies.duration",IntOption)
    /**
     * A timestamp kept as a long option; anything that writes it goes through the same paths as
     * the other features.
     */
    val lastCookiesClearedDate : RemoteFeature by defineFeature(this, "DORRIRIX-4309-3","Last cookies clear date in millis","glance.webView.last.cookies.clear.date",LongOption)

    /**
     * Built with createFeature and defaultValue false. It shares its rawName with the consent
     * entries further down.
     */
    val thirdPartyCookiesEnabled: RemoteFeature by createFeature("GLMONETIZN-13939","Enable third party cookies in webview","glance.feature.third.party.cookies.enabled",false,BooleanOption,false)

    //GLMONETIZN-17062
    val enableWebviewCache: RemoteFeature by createFeature("GLMONETIZN-17062","Not to clear webview cache at time of webview session kill/destroy,Enforce webview to load cache else network policy and DOM storage,","glance.feature.webview.enable.cache",false,BooleanOption,false)
    /**
     * The cache duration and last-cleared time share a rawName with the cache switch above.
     */
    val webviewCacheDurationInDays : RemoteFeature by defineFeature(this, "GLMONETIZN-17062","Days to persist webview cache","glance.feature.webview.cache.duration.day",IntOption)
    /**
     * A long timestamp; like every LongOption entry, applyEvent applies it through setOption.
     */
    val lastWebviewCacheClearedTime : RemoteFeature by defineFeature(this, "GLMONETIZN-17062","Last webView Cache clear date in millis","glance.webView.last.cache.clear.time",LongOption)

    //WebView Cookies Config
    val cookiesUserConsentFlowEnabled: RemoteFeature by createFeature("GLMONETIZN-13939","Cookie User Consent flow is enable","glance.user.consent.enable",false,BooleanOption,false)
    /**
     * The consent counts and periods from here share one rawName. They are ints with no bounds
     * checked in this class.
     */
    val cookiesUserConsentDailyCount: RemoteFeature by defineFeature(this, "GLMONETIZN-13939","Cookie User Consent Dialog Trigger Daily Limit","glance.user.consent.daily.count",IntOption)
    val cookiesUserConsentTotalCount: RemoteFeature by defineFeature(this, "GLMONETIZN-13939","Cookie User Consent Dialog Trigger Total Count","glance.user.consent.total.count",IntOption)
    val cookiesRejectedCoolOffPeriod: RemoteFeature by defineFeature(this, "GLMONETIZN-13939","Cool off period for rejected cookies","glance.user.consent.rejected.cookies.period",IntOption)
    val cookiesModifyCoolOffPeriod: RemoteFeature by defineFeature(this, "GLMONETIZN-13939","Cool off period for modify cookies","glance.user.consent.modifies.cookies.period",IntOption)
    /**
     * The consent texts from here are object options. Each stores whatever value applyEvent
     * passes.
     */
    val cookiesUserConsentTitle: RemoteFeature by defineFeature(this, "GLMONETIZN-13939","Cookie Title for UserConsent dialog","glance.user.consent.title",ObjectOption)
    val cookiesUserConsentModifyTitle: RemoteFeature by defineFeature(this, "GLMONETIZN-13939","Cookie Title Modify for UserConsent dialog","glance.user.consent.title.modify",ObjectOption)
    val cookiesUserConsentShortText: RemoteFeature by defineFeature(this, "GLMONETIZN-13939","Cookie Short Text for UserConsent dialog","glance.user.consent.short.text",ObjectOption)
    val cookiesUserConsentFullText: RemoteFeature by defineFeature(this, "GLMONETIZN-13939","Cookie Full Text for UserConsent dialog","glance.user.consent.full.text",ObjectOption)
    val cookiesUserConsentFirstPartyText: RemoteFeature by defineFeature(this, "GLMONETIZN-13939","Toggle text for first party cookie for UserConsent dialog","glance.user.consent.first.party.cookie.text",ObjectOption)
    val cookiesUserConsentThirdPartyText: RemoteFeature by defineFeature(this, "GLMONETIZN-13939","Toggle text for third party cookie for UserConsent dialog","glance.user.consent.third.party.cookie.text",ObjectOption)
    /**
     * A createFeature entry with defaultValue false in the middle of the consent group, under the
     * same rawName.
     */
    val isFirstPartyCookiesEnabled: RemoteFeature by createFeature("GLMONETIZN-13939","Default cookies enable in webviews","glance.user.consent.default.cookies.accepted",false,BooleanOption,false)
    /**
     * The button and subtitle texts from here share a rawName different from the entries above.
     */
    val cookiesUserConsentAcceptButtonText: RemoteFeature by defineFeature(this, "GLMONETIZN-33027","Accept button text for UserConsent dialog","glance.user.consent.accept.button.text",ObjectOption)
    val cookiesUserConsentModifyButtonText: RemoteFeature by defineFeature(this, "GLMONETIZN-33027","Modify button text for UserConsent dialog","glance.user.consent.modify.button.text",ObjectOption)
    val cookiesUserConsentFirstPartyCookiesSubtitle: RemoteFeature by defineFeature(this, "GLMONETIZN-33027","Subtitle text for first party cookies in UserConsent dialog","glance.user.consent.first.party.cookies.subtitle.text",ObjectOption)
    val cookiesUserConsentThirdPartyCookiesSubtitle: RemoteFeature by defineFeature(this, "GLMONETIZN-33027","Subtitle text for third party cookies in UserConsent dialog","glance.user.consent.third.party.cookies.subtitle",ObjectOption)
    val cookiesUserConsentSaveExitButtonText: RemoteFeature by defineFeature(this, "GLMONETIZN-33027","Save and exit button text for user consent","glance.user.consent.save.exit.button.text",ObjectOption)
    val cookiesUserConsentClearAllButtonText: RemoteFeature by defineFeature(this, "GLMONETIZN-33027","Clear All cookies button text for user consent","glance.user.consent.clear.all.button.text",ObjectOption)

    /**
     * Another createFeature entry with defaultValue false under the consent group's rawName.
     */
    val cookiesShowSettings: RemoteFeature by createFeature("GLMONETIZN-13939","Cookies Consent Flow from Settings is Enabled","glance.user.consent.flow.show.settings",false,BooleanOption,false)
    val cookiesShowSettingsTitle: RemoteFeature by defineFeature(this, "GLMONETIZN-14087","Title to show in Settings Menu for Cookies","glance.user.consent.settings.title",ObjectOption)
    /**
     * The compliance switch, policy URL and loader time share one rawName across boolean, object
     * and long options.
     */
    val cookiesDpdaComplianceEnabled: RemoteFeature by defineFeature(this, "GLMONETIZN-17025","Cookies Dpda Compliance Enabled","glance.dpda.compliance.enabled",BooleanOption)
    val cookiesPrivacyPolicyUrl: RemoteFeature by defineFeature(this, "GLMONETIZN-17025","Cookies Privacy Poliacy Url","cookies.privacy.policy.url",ObjectOption)
    val cookiesLoaderScreenTimeInMillis: RemoteFeature by defineFeature(this, "GLMONETIZN-17025","Cookies Loader Screen Time In Millis","cookies.loader.screen.time.in.millis",LongOption)

    /**
     * Shares its rawName with the settings title declared earlier, separated from it in
     * featuresByKey by the description hash.
     */
    val cookiesShowSettingsSubTitle: RemoteFeature by defineFeature(this, "GLMONETIZN-14087","SubTitle to show in Settings Menu for Cookies","glance.user.consent.settings.subtitle",ObjectOption)

    /**
     * The loader entries from here share one rawName. maxCtaLoader is an int that this class does
     * not limit to any range.
     */
    val maxCtaLoader : RemoteFeature by defineFeature(this, "GLANCESDK-4265","Maximum % to which loader can be shown","glance.webView.maxCtaLoader",IntOption)
    val useFullScreenLoader : RemoteFeature by defineFeature(this, "GLANCESDK-4265","Use fullScreen Loader in landing pages or bar loader","glance.webView.useFullScreenLoader",BooleanOption)
    // The feed's CTA sheet: a custom loader shown for a delay over the page, and its requests served from the page's local assets.
    val customCtaLoaderFeature: RemoteFeature by defineFeature(this, "GLANCESDK-4265", "Show a custom loader over CTA pages", "glance.webView.customCtaLoader.enabled", BooleanOption)
    val customCtaLoaderDelay: RemoteFeature by defineFeature(this, "GLANCESDK-4265", "How long the custom CTA loader shows, in ms", "glance.webView.customCtaLoader.delay", LongOption)
    /**
     * The last of the CTA loader entries under the shared rawName; a boolean.
     */
    val webRequestPreload: RemoteFeature by defineFeature(this, "GLANCESDK-4265", "Serve CTA page requests from local assets", "glance.webView.request.preload", BooleanOption)

    /**
     * The trailing space in the description feeds the hash and so the featuresByKey key.
     */
    val forceSchedulePeriodicFeature: RemoteFeature by defineFeature(this, "GLANCESDK-4325", "Config flag to enable force scheduling of periodic tasks ", "glance.force.schedule.periodic", BooleanOption)

    /**
     * Boolean with its own rawName.
     */
    val livePIP: RemoteFeature by defineFeature(this, "DORRIRIX-5036", "Enable live PIP (picture in picture) mode", "glance.feature.live.pip", BooleanOption)

    /**
     * An int delay; its unit is given only by the remote key's wording.
     */
    val featureOpenInBgDelay: RemoteFeature by defineFeature(this, "GLANCESDK-4999","OpenInBg launch delay","glance.open.in.bg.delay", IntOption)
    val featureMissedGlanceAnalyticsDisabled: RemoteFeature by defineFeature(this, "GLANCESDK-5006", "Config to disable missed glance analytics", "feature.missed.glance.analytics.disabled", BooleanOption)

    /**
     * Boolean with its own rawName.
     */
    val featureOciMiniCardEnabled: RemoteFeature by defineFeature(this, "GLMONETIZN-13838","Config flag for OCI Mini Card Capability","glance.oci.mini.card.enabled",BooleanOption)

    //Config to control L2 screen back button redirection to dynamic tab
    val l2ScreenBackBtnCfg: RemoteFeature by defineFeature(this, "GLNSDKNEW-3573", "Config to control L2 screen back button redirection to dynamic tab", "l2screen.back.btn.redirect.cfg", ObjectOption)
    /**
     *  GLNSDKNEW-12156
     *  Feature Flag of playStoreRatingDialog
     */
    val playStoreRatingCfg: RemoteFeature by defineFeature(this, "GLNSDKNEW-12156", "Config to enable Google Playstore Rating Dialog", "play.store.rating.cfg", ObjectOption)

    /**
     * Object option with its own rawName.
     */
    val userAgentConfig: RemoteFeature by defineFeature(this, "GLNSDKNEW-13505","Config to enable User Agent","user.agent.cfg",ObjectOption)

    /**
     * GLNSDKNEW-12357
     */
    val l2CtaViewCfg: RemoteFeature by defineFeature(this, "GLNSDKNEW-12357", "Config to enable L2 Cta View Cfg", "l2.cta.view.cfg", ObjectOption)
    /**
     * The polling and demand-fetch entries from here mostly share one rawName. Keys in
     * featuresByKey differ only by the hash of each description.
     */
    val fetchGlancePollingPeriodInHrs: RemoteFeature by defineFeature(this, "GLNSDKNEW-2480", "Schedule fetchcontent in hrs", "fetch.glance.polling.period.in.hrs", LongOption)
    val fetchGlancePollingCap: RemoteFeature by defineFeature(this, "GLNSDKNEW-2480", "Add max cap for polling in current window", "fetch.glance.polling.cap", LongOption)
    val fetchGlancePollingStartTime: RemoteFeature by defineFeature(this, "GLNSDKNEW-2480", "Add start time of polling interval", "fetch.glance.polling.start.time", ObjectOption)
    val fetchGlancePollingEndTime: RemoteFeature by defineFeature(this, "GLNSDKNEW-2480", "Add end time of polling interval", "fetch.glance.polling.end.time", ObjectOption)
    /**
     * Carries defaultValue true on its SimpleFeature, while remoteDefault is false as for every
     * call in this class. applyEvent compares incoming values against the feature's defaultValue.
     */
    val fetchGlanceDemandFetchEnabled: RemoteFeature by createFeature("GLNSDKNEW-2480", "Flag to enable/disable demand fetch", "fetch.glance.demand.fetch.enabled", false, BooleanOption,true)
    val minCardsDemandFetch: RemoteFeature by defineFeature(this, "GLNSDKNEW-2480", "Min cards to trigger demand fetch", "glance.min.cards.demand.fetch", LongOption)
    val maxCapDemandFetch: RemoteFeature by defineFeature(this, "GLNSDKNEW-2480", "Max cap for demand fetch", "glance.demand.fetch.cap", LongOption)
    /**
     * This and the next two are createFeature booleans under the shared rawName, with
     * defaultValues true, false and false.
     */
    val triggerScreenOnOffDemandFetch: RemoteFeature by createFeature("GLNSDKNEW-2480", "Flag to control screen on/off demand fetch trigger ", "glance.demand.fetch.trigger.screen.on.off", false, BooleanOption,true)
    val triggerBootInitDemandFetch: RemoteFeature by createFeature("GLNSDKNEW-2480", "Flag to control boot init demand fetch trigger ", "glance.demand.fetch.trigger.boot.init", false, BooleanOption,false)
    val triggerNewUserInitDemandFetch: RemoteFeature by createFeature("GLNSDKNEW-2480", "Flag to control new user/reset demand fetch trigger ", "glance.demand.fetch.trigger.new.user.init", false, BooleanOption,false)
    /**
     * A long under the shared rawName; its description names hours, but no conversion happens
     * here.
     */
    val fetchContentWindowInHrs: RemoteFeature by defineFeature(this, "GLNSDKNEW-2480", "Max requests to be considered in here given hours", "glance.fetch.window.in.hrs", LongOption)
    val maxCapAppKillContentFetch: RemoteFeature by defineFeature(this, "GLNSDKNEW-2480", "Max cap for app kill content fetch", "glance.app.kill.content.fetch", LongOption)
    /**
     * A boolean with its own rawName, placed inside the polling group.
     */
    val featureHighlightOnboardingDone: RemoteFeature by defineFeature(this, "GLNSDKNEW-8402", "highlightOnborading feature to subscribe category's and language's", "glance.app.highlight.onboarding", BooleanOption)
    /**
     * The last long of the polling group under the shared rawName.
     */
    val fetchContentNoDelayWindow: RemoteFeature by defineFeature(this, "GLNSDKNEW-2480", "Duration post which fetch content will be called with lastupdatedAt 0", "fetch.content.no.delay.window", LongOption)

    /**
     * OEM Activation related
     */
    val localNotificationData: RemoteFeature by defineFeature(this, "OEM-1220", "Local notification to be shown for activating users", "glance.feature.local.notification", ObjectOption)
    /**
     * The two ribbon entries have their own rawNames and are object options.
     */
    val activationRibbonData: RemoteFeature by defineFeature(this, "OEM-1234", "Activation ribbon to be shown on LS for activating users", "glance.feature.activation.ribbon", ObjectOption)
    val reactivationRibbonData: RemoteFeature by defineFeature(this, "OEM-1492", "Reactivation ribbon to be shown on LS for deactivated users", "glance.feature.reactivation.ribbon", ObjectOption)

    /**
     * GLNSDKNEW-10086
     * Flag to enable polling with extra delay
     */
    val canPollWithDelay: RemoteFeature by defineFeature(this, "GLNSDKNEW-10086", "Flag to enable polling with extra delay", "glance.polling.api.delay.flag", BooleanOption)

    /**
     * createFeature boolean with defaultValue false.
     */
    val isProfileIconEnabled: RemoteFeature by createFeature("GLNSDKNEW-10565", "Flag to enable profile icon on top right corner in home tab", "glance.profile.icon.enabled", false, BooleanOption, false)

    /**
     * This long description is hashed into the key like any other. Its length has no cost beyond
     * the one hashCode call.
     */
    val featureTimeTargetedCampaignEnabled: RemoteFeature by defineFeature(this, "GLMONETIZN-15617", "With this feature, we can enable or disable targeted campaign slots feature. Time targeting feature would strictly allow us to display campaigns only during designated time slots.", "glance.app.time.targeted.campaign.enabled", BooleanOption)
    /**
     * The two swipe-nudge ints share a rawName.
     */
    val featureSwipeNudgeThreshold: RemoteFeature by defineFeature(this, "GLNSDKNEW-11929", "Swipe nudge threshold", "glance.vf.swipe.nudge.threshold", IntOption)
    val featureSwipeNudgeSuccessThreshold: RemoteFeature by defineFeature(this, "GLNSDKNEW-11929", "Swipe nudge wont show if user swiped till this threshold", "glance.vf.swipe.nudge.success.threshold", IntOption)

    /**
     * The dislike options and auto swipe value share a rawName: one object and one int.
     */
    val dislikeDialogOptions: RemoteFeature by defineFeature(this, "GLNSDKNEW-11927", "dislike dialog options values ", "glance.feature.dislike.dialog.options", ObjectOption)
    val featureAutoSwipe: RemoteFeature by defineFeature(this, "GLNSDKNEW-11927", "glance auto swipe value ", "glance.feature.auto.swipe", IntOption)
    /**
     * defaultValue 5 is an Int, matching the IntOption given. defaultValue is typed Any?, so
     * nothing checks that the two agree.
     */
    val fetchGlanceInitialDelayInSec: RemoteFeature by createFeature("OEM-2174", "Configure FetchGlance task initial delay", "fetch.glance.task.delay.sec", false, IntOption, 5)

    /**
     * createFeature boolean with defaultValue false.
     */
    val isOnboardingFlowEnabled : RemoteFeature by createFeature("GLNSDKNEW-11943","Flag to enable new Onboarding","glance.ob.enabled",false,BooleanOption,false)

    /**
     * GLNSDKNEW-13683
     * Flag to enable swipeUp on tap
     */
    val isSwipeUpTapEnabled: RemoteFeature by createFeature("GLNSDKNEW-13683", "Flag to enable swipeUp on tap", "swipe.up.tap.enabled", false, BooleanOption, false)


    /**
     * GLMONETIZN-33588
     * Flag to enable swipe Gesture for left right and up swipe
     */
    val isSwipeGestureEnabled: RemoteFeature by createFeature("GLMONETIZN-33588", "Swipe Gesture enable for left right and up swipe", "swipe.gesture.enabled", false, BooleanOption, false)


    /**
     * Long under the polling group's rawName, declared apart from that group.
     */
    val lastUpdatedAtAdjustment: RemoteFeature by defineFeature(this, "GLNSDKNEW-2480", "Adjustment in hrs if lastupdated is in future date", "glance.last.updated.at.adjustment", LongOption)
    /**
     * An int with no range check in this class; its readers decide what an out-of-range value
     * means.
     */
    val sqlInQueryLimit: RemoteFeature by defineFeature(this, "GLNSDKNEW-12714", "Sqlite in query variable limit", "glance.sql.in.query.limit", IntOption)
    /**
     * GLNSDKNEW-13544
     * Flag to enable impression callback
     */
    val featureGlanceImpressionCallBackEnabled: RemoteFeature by createFeature("GLNSDKNEW-13544", "Config to enable/disable glance impression callback", "glance.impression.callback.enabled", false, BooleanOption, true)

    /*
    Type2 to Type1 Feature Flags
     */
    val t2ToT1Heading: RemoteFeature by defineFeature(this, "OEM-2559", "Type 2 to Type 1 popup heading", "glance.type2.to.type1.heading", ObjectOption)
    /**
     * The type-2 popup entries from here share one rawName, spanning object texts, int limits, a
     * boolean and an object state.
     */
    val t2ToT1Desc: RemoteFeature by defineFeature(this, "OEM-2559", "Type 2 to Type 1 popup description", "glance.type2.to.type1.description", ObjectOption)
    val t2ToT1Checkbox: RemoteFeature by defineFeature(this, "OEM-2559", "Type 2 to Type 1 popup checkbox text", "glance.type2.to.type1.checkbox", ObjectOption)
    val t2ToT1NegativeCta: RemoteFeature by defineFeature(this, "OEM-2559", "Type 2 to Type 1 popup negative CTA text", "glance.type2.to.type1.negative.cta", ObjectOption)
    val t2ToT1PositiveCta: RemoteFeature by defineFeature(this, "OEM-2559", "Type 2 to Type 1 popup positive CTA text", "glance.type2.to.type1.positive.cta", ObjectOption)
    val t2ToT1CoolOffPeriod: RemoteFeature by defineFeature(this, "OEM-2559", "Type 2 to Type 1 popup cool-off period", "glance.type2.to.type1.cooloffperiod", IntOption)
    val t2ToT1Capping: RemoteFeature by defineFeature(this, "OEM-2559", "Type 2 to Type 1 popup capping", "glance.type2.to.type1.capping", IntOption)
    val t2ToT1Slotting: RemoteFeature by defineFeature(this, "OEM-2559", "Type 2 to Type 1 popup slotting", "glance.type2.to.type1.slotting", IntOption)
    val t2ToT1HLSessionCount: RemoteFeature by defineFeature(this, "OEM-2559", "Type 2 to Type 1 Highlights session count", "glance.type2.to.type1.hl.session.count", IntOption)
    /**
     * Shares its rawName with the global nudge config declared earlier. The three entries are kept
     * apart in featuresByKey by their description hashes.
     */
    val globalNudgePeekCount: RemoteFeature by defineFeature(this, "GLNSDKNEW-13985","Global Nudge Peek Count","glance.global.nudge.peek.count", IntOption)
    val globalNudgeSessionType: RemoteFeature by defineFeature(this, "GLNSDKNEW-13985","Global Nudge Session Type","glance.global.nudge.session.valid", IntOption)
    val t2ToT1Exponent: RemoteFeature by defineFeature(this, "OEM-2559", "Type 2 to Type 1 n", "glance.type2.to.type1.exponent", IntOption)
    /**
     * An int counter in the popup group; like the other ints, it is only stored and returned here.
     */
    val t2ToT1PopupRenderedCount: RemoteFeature by defineFeature(this, "OEM-2559", "Type 2 to Type 1 popup rendered count", "glance.type2.to.type1.popup.rendered.count", IntOption)
    /**
     * The one boolean of the popup group, so the only one whose applied changes reach an observer.
     */
    val t2ToT1HasUserDisabledPopup: RemoteFeature by defineFeature(this, "OEM-2559", "Type 2 to Type 1 User input", "glance.type2.to.type1.user.input", BooleanOption)
    /**
     * Object option in the popup group under the shared rawName.
     */
    val lockscreenState: RemoteFeature by defineFeature(this, "OEM-2559", "Glance lockscreen state", "glance.lockscreen.state", ObjectOption)

    /**
     * GLNSDKNEW-13738
     * Flag to enabled title click of native article summary
     */
    val articleNativeTitleSummaryClickable: RemoteFeature by createFeature("GLNSDKNEW-13738", "Flag to enable native summary title click", "article.native.summary.title.clickable", false, BooleanOption, false)


    /*
    * GLNSDKNEW-14451
    * Feature flag to autoswipe to 2nd card if skip summary is enable
    * */
    val skipSummaryAutoSwipeConfigEnable: RemoteFeature by createFeature("GLNSDKNEW-14451", "Flag to enable capability to autoswipe to 2nd card if skip summary is ON", "glance.skipsummary.autoswipe.enabled", false, BooleanOption, false)


    /**
     * createFeature boolean with defaultValue false; the trailing space in the description is part
     * of its hash.
     */
    val lazyLoadWebTabUrl: RemoteFeature by createFeature("GLNSDKNEW-13962", "Flag to lazy load web tab urls ", "lazy.load.web.tab.url", false, BooleanOption, false)

    /** Whether a dynamic web tab that asks for the native keyboard (use_native_keyboard) gets it (DynamicWebFragment). */
    val nativeKeyboardFeature: RemoteFeature by createFeature("", "Native keyboard for dynamic web tabs", "glance.feature.web.tab.native.keyboard", false, BooleanOption, false)

    /**
     * Reads through the delegate, so each call does a fresh featuresByName lookup by remote key.
     */
    fun isNativeKeyboardEnabled(): Boolean = nativeKeyboardFeature.isEnabled


    /*
    * GLNSDKNEW-14065
    * Feature flag to enable web deeplinks
    * */
    val webDeeplinkOn: RemoteFeature by createFeature("GLNSDKNEW-14065", "Flag to enable web deeplinks", "web.deeplink.on", false, BooleanOption, true)


    /**
     * Shares its rawName with the deeplink flag above; both are createFeature booleans with
     * defaultValue true.
     */
    val isChromeBrowserDisabled: RemoteFeature by createFeature("GLNSDKNEW-14065", "Flag to disabled https url in chrome", "chrome.browser.disabled", false, BooleanOption, true)

    /**
     * The next two shop-host entries share a rawName: a boolean check switch and an object for the
     * URL.
     */
    val shopHostCheck: RemoteFeature by defineFeature(this, "GLANCESDK-SHOP", "Check the host of shop deep links", "glance.shop.host.check", BooleanOption)

    /**
     * An object option; whatever value applyEvent passes is stored as given.
     */
    val shopHostUrl: RemoteFeature by defineFeature(this, "GLANCESDK-SHOP", "Allowed host url of shop deep links", "glance.shop.host.url", ObjectOption)

    /*
    * GLNSDKNEW-14065
    * Feature flag to enable tab deeplink when unlocked
    * */
    val isTabDeeplinkUnlockEnabled: RemoteFeature by defineFeature(this, "GLNSDKNEW-14065", "Flag to enabled tab deeplink when unlocked ", "glance.tab.deeplink.unlock.enabled", BooleanOption)


    /**
     * createFeature boolean with defaultValue false.
     */
    val isSponsoredCreativeClickable : RemoteFeature by createFeature("GLMONETIZN-32943" ,"Flag to enable creative click for sponsored screen","glance.sponsored.creative.clickable",false,BooleanOption,false)

    /*
    * GLNSDKNEW-14184
    * Flag to enable Rtf flow
    * */
    val rtfFlowEnabled: RemoteFeature by createFeature("GLNSDKNEW-14184", "Flag to enable RTF flow", "glance.rtf.flow.enabled", false, BooleanOption, true)
    /*
    * GLNSDKNEW-14031
    * List of white listed urls
    * */
    val whitelistedWebUrl: RemoteFeature by createFeature("GLNSDKNEW-14031", "White listed web urls", "whitelisted.web.url", false, ObjectOption, false)

    /*
    * GLNSDKNEW-14333
    * Blacklisted domains and urls on lockscreen
    * */
    val lsBlacklistedDomains: RemoteFeature by  defineFeature(this, "GLNSDKNEW-14333", "Ls blacklisted domains", "ls.blacklisted.domains", ObjectOption)
    /**
     * Shares its rawName with the blacklisted domains entry above; both are object options.
     */
    val lsBlacklistedUrls: RemoteFeature by  defineFeature(this, "GLNSDKNEW-14333", "Ls blacklisted urls", "ls.blacklisted.urls", ObjectOption)

    /**
     * This and the service-worker switch below share a rawName and both carry defaultValue true.
     */
    val webCacheEnabled: RemoteFeature by  createFeature("GLNSDKNEW-14383","Flag to enable WebCache","gl.web.caching.enabled", false, BooleanOption, true)

    //webServiceWorker Enable
    val webServiceWorkerEnabled: RemoteFeature by  createFeature("GLNSDKNEW-14383","Flag to enable Service worker","gl.web.sw.enabled", false, BooleanOption, true)

    /**
     * An int delay with its own rawName.
     */
    val  overLayAdDelayTime: RemoteFeature by  defineFeature(this, "GLMONETIZN-33476", "Time delay to show overlay ad", "glance.overlay.ad.delay.time", IntOption)

    /**
     * Object option sharing its rawName with the cache switches above.
     */
    val webCacheDownloadMeta: RemoteFeature by  defineFeature(this, "GLNSDKNEW-14383","Web caching download meta","gl.web.dl.meta", ObjectOption)
    /**
     * Boolean with its own rawName.
     */
    val continuousFeedEnabled: RemoteFeature by  defineFeature(this, "GLNSDKNEW-14505","Flag to enable continuous feed","gl.continuous.feed.enabled", BooleanOption)

    //PW Config Feature Flag
    val isPwTaglineEnabled: RemoteFeature by defineFeature(this, "OEM-3571", "Show tagline for PW only user", "glance.pw.tagline.enabled", BooleanOption)
    /**
     * The tagline entries from here share one rawName, split between booleans and object color
     * values.
     */
    val isShowSponsoredInPwEnabled: RemoteFeature by defineFeature(this, "OEM-3571", "Show sponsored tagline for PW user", "glance.pw.tagline.show.sponsored", BooleanOption)
    val isPwTaglineDynamicColorEnabled: RemoteFeature by defineFeature(this, "OEM-3571", "Apply dynamic colors for tagline shown on PW", "glance.pw.tagline.dynamic.background.enabled", BooleanOption)
    val pwTaglineDefaultBackgroundColor: RemoteFeature by defineFeature(this, "OEM-3571", "Default background color for tagline shown on PW", "glance.pw.tagline.default.background.color", ObjectOption)
    val pwTaglineDefaultCtaColor: RemoteFeature by defineFeature(this, "OEM-3571", "Default Cta color for tagline shown on PW", "glance.pw.tagline.default.cta.color", ObjectOption)
    /**
     * The last of the tagline colors; like the other object options, its value is not checked
     * here.
     */
    val pwTaglineDefaultContextColor: RemoteFeature by defineFeature(this, "OEM-3571", "Default context color for tagline shown on PW", "glance.pw.tagline.default.context.color", ObjectOption)

    // The highlights feed's (BubbleViewModel's) switches and limits
    val globalAutoplayFeature: RemoteFeature by defineFeature(this, "HL-AUTOPLAY", "Autoplay highlights videos for every user", "glance.highlights.global.autoplay.enabled", BooleanOption)
    val nudgeDelayFeature: RemoteFeature by defineFeature(this, "HL-NUDGE", "Seconds before a highlights nudge shows", "glance.highlights.nudge.delay.sec", IntOption)
    val addShortcutBottomsheetFeature: RemoteFeature by defineFeature(this, "HL-SHORTCUT", "Add-shortcut bottom sheet in the highlights", "glance.highlights.add.shortcut.bottomsheet.enabled", BooleanOption)
    /**
     * The shortcut counts share a rawName. They are independent ints, and nothing here keeps them
     * consistent with each other.
     */
    val addShortcutMaxTotalCountFeature: RemoteFeature by defineFeature(this, "HL-SHORTCUT", "Add-shortcut bottom sheet: most shown plus dismissed", "glance.highlights.add.shortcut.max.total.count", IntOption)
    val addShortcutMaxShownCountFeature: RemoteFeature by defineFeature(this, "HL-SHORTCUT", "Add-shortcut bottom sheet: most shown", "glance.highlights.add.shortcut.max.shown.count", IntOption)
    val addShortcutTapIntervalFeature: RemoteFeature by defineFeature(this, "HL-SHORTCUT", "Add-shortcut bottom sheet: every how many taps", "glance.highlights.add.shortcut.tap.interval", IntOption)
    /**
     * Boolean entry under its own rawName.
     */
    val adShavingFeature: RemoteFeature by defineFeature(this, "HL-ADS", "Ad shaving (disabled CTA taps counted)", "glance.highlights.ad.shaving.enabled", BooleanOption)
    val dataSaverIconFeature: RemoteFeature by defineFeature(this, "HL-DATASAVER", "Data saver icon in the highlights", "glance.highlights.data.saver.icon.enabled", BooleanOption)
    /**
     * The two swipe-nudge counts share a rawName with each other but are declared apart.
     */
    val swipeNudgeMaxShownCountFeature: RemoteFeature by defineFeature(this, "HL-SWIPE", "Swipe nudge: most times shown", "glance.highlights.swipe.nudge.max.shown.count", IntOption)
    val offlineLogoFeature: RemoteFeature by defineFeature(this, "HL-LOGO", "Tint the highlights logo by the connection", "glance.highlights.offline.logo.enabled", BooleanOption)
    val liveFeature: RemoteFeature by defineFeature(this, "HL-LIVE", "Live button in the highlights", "glance.highlights.live.enabled", BooleanOption)
    /**
     * Object option sharing its rawName with the live switch above.
     */
    val liveDisplayConfig: RemoteFeature by defineFeature(this, "HL-LIVE", "The highlights live button's display name", "glance.highlights.live.display.name", ObjectOption)
    /**
     * The last feature declared. After this line both maps hold every feature of the class before
     * the constructor returns.
     */
    val swipeNudgeMaxSwipeCountFeature: RemoteFeature by defineFeature(this, "HL-SWIPE", "Swipe nudge: swipes after which it stops", "glance.highlights.swipe.nudge.max.swipe.count", IntOption)

    /**
     * Applies one incoming value, looked up by remote key. An unknown key throws when
     * config.enabled and is ignored otherwise. A feature reporting isDefault() is left alone, and
     * a value equal to the feature's defaultValue is skipped. Otherwise the option's type picks
     * how the value is stored. Example: a known boolean feature, not at default, with an incoming
     * value that differs from its default, gets setFlag, and then its observer, if any, gets
     * onEnabled or onDisabled.
     */
    fun applyEvent(name: String, remote: FeatureOption) {
        // Uses the same map the property delegates read, so a feature replaced by registerFeature
        // is the one updated here.
        val feature = featuresByName[name]
        if (feature == null) {
            // With config.enabled, a name with no declared feature is an error, so callers must
            // expect IllegalStateException for keys not declared above. With it off, the call
            // returns without doing anything.
            if (config.enabled) {
                throw IllegalStateException("Feature not found")
            } else {
                // unknown feature, nothing to apply
            }
        } else {
            // isDefault() is checked before any comparison, so a feature in that state ignores
            // every incoming value.
            if (feature.isDefault()) {
                // Do Nothing. Default is the default.
            } else {
                // Kotlin's != is a null-safe equals. Example: defaultValue 5 with incoming 5 is
                // skipped, and incoming 7 goes on. A null defaultValue skips only an incoming
                // null.
                if (feature.defaultValue != remote.value) {

                    // The when is used as a statement, so any other option subtype passes through
                    // with no effect. The three non-boolean branches do the same thing. Each casts
                    // to OptionFeature, which throws ClassCastException if the stored feature is
                    // not one.
                    when (remote) {
                        is ObjectOption -> {
                            (feature as OptionFeature).setOption(remote)
                        }
                        is IntOption -> {
                            (feature as OptionFeature).setOption(remote)
                        }
                        is LongOption -> {
                            (feature as OptionFeature).setOption(remote)
                        }
                        is BooleanOption -> {
                            // Sets the flag, then the code reads isEnabled() back below to pick
                            // the callback, so the observer sees the state after setFlag.
                            feature.setFlag(FeatureOption.BooleanOption.enabled)
                            //If the value of a feature changes, check if any listener has been registered. If so, then update.
                            val observer = listeners.observers[feature.rawValue]
                            // Observers are keyed by the feature's remote key. Without one, the
                            // change is stored and nobody is told.
                            if (observer != null) {
                                // Exactly one of the two callbacks runs per applied boolean, and
                                // only for values that passed the checks above.
                                if (feature.isEnabled()) {
                                    observer.onEnabled()
                                } else {
                                    observer.onDisabled()
                                }
                            }
                        }
                    }

                } else {
                    // Skip. Value is what we expect.
                }
            }
        }
    }

    /**
     * Extension on a feature: passes the receiver to factory and stores the result under the
     * receiver's key, replacing the entry createFeature put there. When the receiver is a
     * RemoteFeature, the result also replaces its featuresByName entry. Existing property
     * delegates then return the new object on their next read. Example: a factory that wraps the
     * feature makes every later read of that property return the wrapper.
     */
    fun <T : Feature> T.registerFeature(factory: (T) -> T) {
        val created = factory(this)
        // key here is the receiver's key, not a property of the registry, because the receiver is
        // in scope first.
        featuresByKey[key] = created
        // The check is made on the receiver, not on the created object. The cast below therefore
        // throws ClassCastException if factory returns something that is not a RemoteFeature.
        if (this is RemoteFeature) {
            featuresByName[rawValue] = created as RemoteFeature
        }
    }

    /**
     * Builds and registers one feature and returns the delegate for its property. rawName and
     * description feed only the SimpleFeature and the featuresByKey key. rawValue is the remote
     * key, used for the RemoteFeatureImpl, featuresByName and the delegate. It runs during
     * construction, which works because preferences and config are constructor properties, set
     * before any body initializer.
     */
    fun createFeature(
        rawName: String,
        description: String,
        rawValue: String,
        default: Boolean,
        option: FeatureOption, defaultValue: Any?
    ): FeatureDelegate<RemoteFeature> {
        // Example: rawName R and a description whose hashCode is -17 give key R-17, keeping the
        // minus sign. Two calls with the same rawName and description get the same key, and the
        // later one replaces the earlier in featuresByKey.
        val key = "$rawName${description.hashCode()}"

        // The SimpleFeature carries the defaultValue and is wrapped by the RemoteFeatureImpl
        // below. It is not put into either map itself.
        val simpleFeature = SimpleFeature(rawName, description, key, defaultValue)

        // remote feature can only default to enabled if config is enabled
        val remoteDefault = default && config.enabled

        // Every feature receives the same SharedPreferences instance, along with its option and
        // the computed remoteDefault.
        val remote = RemoteFeatureImpl(rawValue, remoteDefault, option, preferences, simpleFeature)

        // Both maps get the same object. Plus-assign with a pair puts the entry and replaces any
        // existing one under that key.
        featuresByKey += key to remote
        featuresByName += rawValue to remote

        // The delegate holds the map and the remote key rather than remote itself, so a later
        // registerFeature replacement is what the property returns. The let only names the map;
        // the result is the same as FeatureDelegate(rawValue, featuresByName).
        return featuresByName.let { FeatureDelegate(rawValue, it) }
    }

}
