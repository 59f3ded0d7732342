/*
 * Turns a server-delivered UiConfig into local state. The class is a Dagger module whose
 * constructor wraps two SharedPreferences files and a FeatureRegistry, and the companion's
 * applyConfig walks the config's sections. Each value is pushed either as a registry event under a
 * string key or as a direct preference write, and a download is queued through
 * ZipAssetDownloadWorker where a section names an asset URL. The module also provides the context,
 * the bridge, the SDK instance, the preference wrapper, the registry and two screen-rule stores to
 * the graph. Construction syncs one onboarding flag into the registry and registers a
 * ConfigUiCallback that holds this module. String and JSON values travel through the single shared
 * ObjectOption instance, so each assignment to its value has to be followed by its own applyEvent
 * before the next assignment.
 */
package glance.render.sdk.config

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils

import com.google.gson.JsonIOException
import com.google.gson.reflect.TypeToken

import dagger.Module
import dagger.Provides

import glance.content.sdk.Constants
import glance.content.sdk.model.defaultMenuOrdering
import glance.internal.content.sdk.ZipAssetDownloadWorker
import glance.internal.content.sdk.store.ContentStoreProvider
import glance.internal.sdk.commons.BatterySaverConfig
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.util.JsonSerializer
import glance.internal.sdk.config.FeedScreenType
import glance.internal.sdk.config.FeedTextConfig
import glance.internal.sdk.config.GlanceMenuItem
import glance.internal.sdk.config.HomePagerConfig
import glance.internal.sdk.config.L2CtaViewCfg
import glance.internal.sdk.config.L2ScreenBackBtnConfig
import glance.internal.sdk.config.PlayStoreRatingCfg
import glance.internal.sdk.config.UiConfig
import glance.internal.sdk.config.UserAgentCfg
import glance.internal.sdk.config.VideoPlayerConfig
import glance.internal.sdk.config.nudgeconfig.OfflineNudgeUiConfig
import glance.internal.sdk.transport.rest.RestConfig
import glance.sdk.GlanceControl
import glance.sdk.GlanceSdkRegistry
import glance.sdk.SdkBridge
import glance.sdk.feature_registry.FeatureOption
import glance.sdk.feature_registry.FeatureRegistry
import glance.sdk.feature_registry.FeatureOptionsKt.toBooleanOption
import glance.sdk.feature_registry.FeatureOptionsKt.toIntOption
import glance.sdk.feature_registry.FeatureOptionsKt.toLongOption

import java.io.File

import javax.inject.Named

/**
 * Each constructor parameter feeds a field below. The first preference file backs generalPrefs,
 * and the second is shared by the recursive and interim screen-rule stores. The nullable bridge is
 * kept as it is, so anything injected with SdkBridge must cope with null.
 */
@Module
class ConfigModule3(
    private val context: Context,
    deATiedSharedPref: SharedPreferences,
    deTiedSharedPref: SharedPreferences,
    restConfig: RestConfig,
    sdkConfig: SdkBridge?,
    featureRegistry: FeatureRegistry
) {
    /**
     * Returns the possibly null bridge given to the constructor. The field it reads is declared
     * further down, which works because a method body runs only when called, after construction
     * has finished.
     */
    @Provides
    fun provideSdkBridge(): SdkBridge? = sdkBridge

    /**
     * Returns the same context the constructor received, which is also the one used to queue the
     * zip downloads in this class.
     */
    @Provides
    fun provideContext(): Context = context

    @JvmField
    val generalPrefs = AppPreferences(deATiedSharedPref)

    /**
     * Not cached: each resolution asks GlanceSdkRegistry again, so the instance returned is
     * whatever the registry holds at that moment.
     */
    @Provides
    fun provideSdkInstance(): GlanceControl = GlanceSdkRegistry.getGlanceSdk()

    /**
     * Store over the second preference file. applyConfig writes recursiveScreenConfig into it, and
     * provideRecursiveStore hands out this same instance, so injected readers see those writes.
     */
    private val recursiveScreenStore =
        RecursiveScreenRulePrefs(deTiedSharedPref)

    /**
     * Interim counterpart of the store above, on the same preference file. It is filled by
     * applyConfig and exposed by provideInterimStore.
     */
    private val interimScreenStore =
        InterimScreenRulePrefs(deTiedSharedPref)

    /**
     * Holds the constructor's nullable bridge unchanged. It is only read by provideSdkBridge.
     */
    private val sdkBridge: SdkBridge? = sdkConfig

    /**
     * Kept as a property so the companion's applyConfig and the instance helpers can reach the
     * registry. The init block reads the constructor parameter of the same name, which is the same
     * object.
     */
    private val featureRegistry = featureRegistry

    /**
     * Built once at construction from the same context and registry. applyConfig calls reset on it
     * when the battery-saver feature reads as disabled or the config has no battery section.
     */
    private val batteryAnalyticsReporter = BatterySaverConfig(
       context,
        featureRegistry
    )

    /**
     * Exposes the interim store as its config interface; the caller receives the instance that
     * applyConfig writes to.
     */
    @Provides
    fun provideInterimStore(): InterimScreenRuleConfig = interimScreenStore

    /**
     * Exposes the recursive store in the same way, as the instance that applyConfig writes to.
     */
    @Provides
    fun provideRecursiveStore(): RecursiveScreenRuleConfig = recursiveScreenStore

    /**
     * Runs after every property initializer above it, so generalPrefs, both stores and the
     * reporter are ready by the time it reads them.
     */
    init {
        val hlEnabled = generalPrefs.isHighlightsOnboardingDone
        // The event fires only when the registry's current state differs from the stored flag, so
        // a start where both already agree applies nothing. Example: prefs hold true and the
        // registry reports false, so one event carrying true is applied and the two agree
        // afterwards.
        if (featureRegistry.featureHighlightOnboardingDone.isEnabled() != hlEnabled) {
            featureRegistry.applyEvent(
                "glance.app.highlight.onboarding",
                toBooleanOption(hlEnabled)
            )
        }
        // Done last in init, after the onboarding sync and with every field initialized. The
        // callback therefore receives a fully built module and the same registry the module uses.
        restConfig.registerUiCallback(ConfigUiCallback(this, featureRegistry))
    }

    /**
     * Hands out the wrapper as its ConfigValues interface. It is the same object the apply methods
     * write preferences through.
     */
    @Provides
    fun provideGeneralPrefs(): ConfigValues = generalPrefs

    /**
     * The registry provided here is the one every apply method sends its events to.
     */
    @Provides
    fun provideFeatureRegistry(): FeatureRegistry = featureRegistry

    /**
     * Read straight from the first preference file on each resolution. It falls back to false when
     * the key has never been written, and it is not set anywhere in this class.
     */
    @Provides
    @Named("GoogleAdMobDebugAnalytics")
    fun provideGoogleAdMobDebug(): Boolean = generalPrefs.preferences.getBoolean("glance.google.ads.debug.analytics", false)

    /**
     * Nothing is applied when dislikeDialogConfig is null, so the registry keeps whatever options
     * and auto-swipe value it held before.
     */
    fun applyDislikeDialog(config: UiConfig) {
        config.dislikeDialogConfig?.let {
            try {
                // The options list becomes a JSON string, with true as the serializer's second
                // argument. A JsonIOException here only skips the options event.
                val json = JsonSerializer.serialize(it.options, true)
                // INSTANCE is one shared object, not a fresh option per call. Its value is
                // overwritten right before the event that uses it, and later helpers overwrite it
                // again.
                val objectOption = FeatureOption.ObjectOption.INSTANCE
                objectOption.value = json
                featureRegistry.applyEvent(
                    "glance.feature.dislike.dialog.options",
                    objectOption
                )
            } catch (e: JsonIOException) {
                // The error is only logged. Execution continues to the auto-swipe event below.
                Logger.error(e, "exception while adding dislike options to feature registry")
            }
            // Outside the try, so the auto-swipe count is applied even when serializing the
            // options failed.
            featureRegistry.applyEvent("glance.feature.auto.swipe", toIntOption(it.autoSwipe))
        }
    }

    /**
     * A null globalNudgeCfg applies nothing, and the registry keeps its earlier value for this
     * key.
     */
    fun applyGlobalNudge(config: UiConfig) {
        try {
            config.globalNudgeCfg?.let {
                // The whole nudge config is written as one JSON string on the shared option. A
                // JsonIOException is logged and swallowed rather than rethrown.
                val json = Constants.gson.toJson(it)
                val objectOption = FeatureOption.ObjectOption.INSTANCE
                objectOption.value = json
                featureRegistry.applyEvent(
                    "glance.global.nudge.config",
                    objectOption
                )
            }
        } catch (e: JsonIOException) {
            Logger.error(e, "exception while adding GLOBAL_NUDGE_CONFIG to feature registry")
        }
    }

    /**
     * Same serialize-and-apply pattern as the global nudge, for the keep-screen-on section. An
     * absent section leaves the previous registry value in place.
     */
    fun applyKeepScreenOn(config: UiConfig) {
        try {
            config.keepScreenOnConfig?.let {
                val json = Constants.gson.toJson(it)
                val objectOption = FeatureOption.ObjectOption.INSTANCE
                objectOption.value = json
                featureRegistry.applyEvent(
                    "glance.keep.screen.on",
                    objectOption
                )
            }
        } catch (e: JsonIOException) {
            Logger.error(e, "exception while adding KEEP_SCREEN_ON to feature registry")
        }
    }

    /**
     * Returning early on null means the registry keeps the enabled flag and both texts from
     * earlier configs.
     */
    fun applyOfflineNudge(config: OfflineNudgeUiConfig?) {
        val localeCheck = config == null
        if (localeCheck) return
        // config cannot be null here because of the return above. The enabled flag is applied
        // first, before either text.
        val enabledOpt = toBooleanOption(config!!.enabled)
        featureRegistry.applyEvent("glance.feature.offline.nudge.enable", enabledOpt)
        val objectOption = FeatureOption.ObjectOption.INSTANCE
        // A plain let rather than ?.let, so this event is applied whether or not the text is null,
        // and the shared option then carries exactly that value.
        config.txtOnOffline.let {
            objectOption.value = it
            featureRegistry.applyEvent("glance.feature.offline.nudge.txt.offline", objectOption)
        }
        // Same shared option as the offline text. Its value is replaced here, so the offline event
        // has to be applied before this assignment, as it is above.
        config.txtOnOnline.let {
            objectOption.value = it
            featureRegistry.applyEvent("glance.feature.offline.nudge.txt.online", objectOption)
        }
    }

    /**
     * Both thresholds are applied as int options and only together. If swipeNudgeConfig is absent,
     * neither is touched.
     */
    fun applySwipeNudge(config: UiConfig) {
        config.swipeNudgeConfig?.let {
            // The first threshold goes out before the success threshold; the two calls do not
            // depend on each other.
            val thresholdOpt = toIntOption(it.threshold)
            featureRegistry.applyEvent("glance.vf.swipe.nudge.threshold", thresholdOpt)

            val successThresholdOpt = toIntOption(it.successThreshold)
            featureRegistry.applyEvent("glance.vf.swipe.nudge.success.threshold", successThresholdOpt)
        }
    }

    /**
     * Writes to preferences, not the registry. Each apply updates the in-memory values at once and
     * writes to disk in the background, so readers in the same process see the new values
     * immediately.
     */
    fun applyUnlockNudge(config: UiConfig) {
        config.unlockNudgeConfig?.let {
            generalPrefs.preferences.edit().putBoolean("glance.unlock.nudge.supported", it.supported).apply()
            generalPrefs.preferences.edit().putLong("glance.unlock.nudge.auto.dismiss.interval", it.autoDismissIntervalMs).apply()
        }
    }


    /**
     * Returns right away on null. Otherwise the whole L2CtaViewCfg goes to the registry as one
     * JSON string, and a JsonIOException is only logged.
     */
    fun applyL2CtaView(cfg: L2CtaViewCfg?) {
        cfg ?: return
        try {
            val json = Constants.gson.toJson(cfg)
            val objectOption = FeatureOption.ObjectOption.INSTANCE
            objectOption.value = json
            featureRegistry.applyEvent(
                "l2.cta.view.cfg",
                objectOption
            )
        } catch (e: JsonIOException) {
            Logger.error(e, "exception while adding l2CtaViewCfg to feature registry")
        }

    }

    /**
     * Same pattern as applyL2CtaView: null skips everything, and a serialization failure is logged
     * without applying the event.
     */
    fun applyPlayStoreRating(cfg: PlayStoreRatingCfg?) {
        cfg ?: return
        try {
            val json = Constants.gson.toJson(cfg)
            val objectOption = FeatureOption.ObjectOption.INSTANCE
            objectOption.value = json
            featureRegistry.applyEvent(
                "play.store.rating.cfg",
                objectOption
            )
        } catch (e: JsonIOException) {
            Logger.error(e, "exception while adding PlayStoreRatingConfig to feature registry")
        }

    }

    /**
     * Same pattern again, for the user-agent config under its own registry key.
     */
    fun applyUserAgent(cfg: UserAgentCfg?) {
        cfg ?: return
        try {
            val json = Constants.gson.toJson(cfg)
            val objectOption = FeatureOption.ObjectOption.INSTANCE
            objectOption.value = json
            featureRegistry.applyEvent(
                "user.agent.cfg",
                objectOption
            )
        } catch (e: JsonIOException) {
            Logger.error(e, "exception while adding setUpdateUserAgentCfg to feature registry")
        }

    }

    /**
     * Each of the two values is applied only when non-null, so an absent value leaves the
     * registry's previous setting in place. Example: maxCtaLoader 2 and useFullScreenLoader null
     * produce one int event and nothing else.
     */
    fun applyCtaLoader(config: UiConfig) {
        val localeCheck = config.maxCtaLoader != null
        if (localeCheck) featureRegistry.applyEvent("glance.webView.maxCtaLoader", toIntOption(config.maxCtaLoader))
        if (config.useFullScreenLoader != null) featureRegistry.applyEvent("glance.webView.useFullScreenLoader",
            toBooleanOption(config.useFullScreenLoader))
    }

    /**
     * Returns when either the config or its map is null. Each of six screen types is looked up by
     * its enum name, and when the entry is present with a non-null value it is serialized and
     * stored under its own preference key. Missing types are not removed, so text stored by an
     * earlier config survives. Example: a map holding only LOADING and FEED_ERROR writes two keys
     * and leaves the other four unchanged.
     */
    fun applyFeedText(config: FeedTextConfig?) {
        val textConfigMap = config?.textConfigMap ?: return
        // Both containsKey and the null check below must pass. A key mapped to null writes nothing
        // and removes nothing.
        val localeCheck1 = textConfigMap.containsKey(FeedScreenType.LOADING.name)
        if (localeCheck1) {
            val json = textConfigMap[FeedScreenType.LOADING.name]
            json?.let {
                // Stored as serialized JSON text, so a reader has to parse it back rather than
                // read it as plain text.
                generalPrefs.preferences.edit().putString(
                    "online.feed.loading.screen.text",
                    JsonSerializer.serialize(json, true)
                ).apply()
            }
        }
        // Same lookup-then-store step for the no-internet screen, under its own preference key.
        val localeCheck2 = textConfigMap.containsKey(FeedScreenType.NO_INTERNET.name)
        if (localeCheck2) {
            val json = textConfigMap[FeedScreenType.NO_INTERNET.name]
            json?.let {
                generalPrefs.preferences.edit().putString(
                    "online.feed.no.internet.screen.text",
                    JsonSerializer.serialize(json, true)
                ).apply()
            }
        }
        // Same step for the feed-error screen.
        val localeCheck3 = textConfigMap.containsKey(FeedScreenType.FEED_ERROR.name)
        if (localeCheck3) {
            val json = textConfigMap[FeedScreenType.FEED_ERROR.name]
            json?.let {
                generalPrefs.preferences.edit().putString(
                    "online.feed.error.screen.text",
                    JsonSerializer.serialize(json, true)
                ).apply()
            }
        }
        // Same step for the retry error screen.
        val localeCheck4 = textConfigMap.containsKey(FeedScreenType.RETRY_FEED_ERROR.name)
        if (localeCheck4) {
            val json = textConfigMap[FeedScreenType.RETRY_FEED_ERROR.name]
            json?.let {
                generalPrefs.preferences.edit().putString(
                    "online.feed.retry.error.screen.text",
                    JsonSerializer.serialize(json, true)
                ).apply()
            }
        }
        // Same step for the online caught-up screen.
        val localeCheck5 = textConfigMap.containsKey(FeedScreenType.ONLINE_CAUGHTUP.name)
        if (localeCheck5) {
            val json = textConfigMap[FeedScreenType.ONLINE_CAUGHTUP.name]
            json?.let {
                generalPrefs.preferences.edit().putString(
                    "online.feed.caughtup.screen.text",
                    JsonSerializer.serialize(json, true)
                ).apply()
            }
        }
        // Last of the six. This is the only key with an offline prefix; the other five use
        // online-prefixed keys.
        val localeCheck6 = textConfigMap.containsKey(FeedScreenType.OFFLINE_CAUGHTUP.name)
        if (localeCheck6) {
            val json = textConfigMap[FeedScreenType.OFFLINE_CAUGHTUP.name]
            json?.let {
                generalPrefs.preferences.edit().putString(
                    "offline.feed.caughtup.screen.text",
                    JsonSerializer.serialize(json, true)
                ).apply()
            }
        }
    }

    /**
     * Returns on null. Otherwise only lazyLoad is forwarded, as a boolean option.
     */
    fun applyHomePager(config: HomePagerConfig?) {
        val localeCheck = config != null
        if (!localeCheck) {
            return
        }
        val localeCheck2 = toBooleanOption(config!!.lazyLoad)
        featureRegistry.applyEvent("lazy.load.home.pager", localeCheck2)
    }

    /**
     * Null skips the method. Otherwise the config is serialized whole and applied, and a
     * JsonIOException is logged, not rethrown.
     */
    fun applyL2BackButton(config: L2ScreenBackBtnConfig?) {
        val localeCheck = config != null
        if (!localeCheck) return
        try {
            val json = Constants.gson.toJson(config)
            val objectOption = FeatureOption.ObjectOption.INSTANCE
            objectOption.value = json
            featureRegistry.applyEvent(
                "l2screen.back.btn.redirect.cfg",
                objectOption
            )
        } catch (e: JsonIOException) {
            Logger.error(e, "exception while adding L2ScreenBackBtnCfg to feature registry")
        }
    }

    /**
     * The registry arrives as a parameter. applyConfig passes this module's own registry, so the
     * events land in the same place as the rest.
     */
    fun applyNativeLive(config: UiConfig, registry: FeatureRegistry) {
        config.nativeLiveUiConfig?.let {
            // Each of the three boolean flags in this block is applied only when set, so earlier
            // registry values remain for any left null.
            if (it.isIntroEnabled != null) registry.applyEvent(
                "glance.feature.native.live.intro.video",
                toBooleanOption(it.isIntroEnabled)
            )
            if (it.containerParityEnabled != null) registry.applyEvent(
                "glance.feature.native.live.container.parity",
                toBooleanOption(it.containerParityEnabled)
            )
            // TextUtils.isEmpty is true for null as well as for an empty string, so the !! below
            // only ever sees a real URL, which is queued under the IntroZip store.
            if (!TextUtils.isEmpty(it.defaultIntroZipUrl)) {
                ZipAssetDownloadWorker.enqueue(
                    context,
                    ContentStoreProvider.IntroZip,
                    it.defaultIntroZipUrl!!
                )
            }
            if (it.livePipEnabled != null) registry.applyEvent(
                "glance.feature.live.pip",
                toBooleanOption(it.livePipEnabled)
            )
            // Unlike the flags, both durations are unwrapped with !!. Whenever nativeLiveUiConfig
            // is present they must be non-null, or a NullPointerException ends this call and the
            // rest of applyConfig after it.
            generalPrefs.preferences.edit()
                .putLong("glance.fusion.duration.default", it.defaultDurationIntervals!!).apply()
            generalPrefs.preferences.edit()
                .putLong("glance.fusion.duration.error", it.errorDurationIntervals!!).apply()
        }
    }

    /**
     * Returns on null. Otherwise thirteen scalar settings are applied unconditionally, followed by
     * up to three list settings that are applied only when present.
     */
    fun applyVideoPlayer(config: VideoPlayerConfig?) {
        val localeCheck = config != null
        if (!localeCheck) {
            return
        }
        // config cannot be null past the return above, so the later plain config references need
        // no further checks.
        val localeCheck2 = toBooleanOption(config!!.disableCronetForMedia)
        featureRegistry.applyEvent("glance.media.cronet.disabled", localeCheck2)
        featureRegistry.applyEvent(
            "glance.media.initial.bitrate.range",
            toIntOption(config.initialBitrateRange)
        )
        featureRegistry.applyEvent(
            "glance.media.pre.caching.disabled",
            toBooleanOption(config.isPreCachingDisabled)
        )
        featureRegistry.applyEvent(
            "glance.media.segment.pre.caching.enabled",
            toBooleanOption(config.isSegmentPreCachingEnabled)
        )
        featureRegistry.applyEvent(
            "glance.media.max.cache.requests",
            toIntOption(config.maxCacheRequests)
        )
        featureRegistry.applyEvent(
            "glance.media.cmcd.enabled",
            toBooleanOption(config.isCmcdEnabled)
        )
        featureRegistry.applyEvent(
            "glance.media.pre.cache.segment.size",
            toIntOption(config.preCacheSegmentSize)
        )
        // This one and maxBytesToCache go out as long options, the rest as int or boolean. A
        // reader has to request the matching type for each key.
        featureRegistry.applyEvent(
            "glance.media.simple.cache.size",
            toLongOption(config.simpleCacheSize)
        )
        featureRegistry.applyEvent(
            "glance.media.analytics.enabled",
            toBooleanOption(config.analyticsEnabled)
        )
        featureRegistry.applyEvent(
            "glance.max.video.bytes.cache",
            toLongOption(config.maxBytesToCache)
        )
        featureRegistry.applyEvent(
            "glance.media.decoder.fallback.enabled",
            toBooleanOption(config.decoderFallbackEnabled)
        )
        featureRegistry.applyEvent(
            "glance.media.lockscreen_fetching.enabled",
            toBooleanOption(config.lockScreenPrefetchingEnabled)
        )
        featureRegistry.applyEvent(
            "glance.media.peek.start.quality",
            toIntOption(config.peekStartQuality)
        )

        // One shared option serves the three lists below. Each list's JSON is assigned just before
        // its own event.
        val objectOption = FeatureOption.ObjectOption.INSTANCE

        config.adaptiveControlParams?.let {
            // The TypeToken carries the full generic list type to Gson, which a plain List class
            // would lose to erasure. The element type differs per list: Int here, String and Long
            // below.
            val type = object : TypeToken<List<Int?>?>() {}.type
            val string = JsonSerializer.getGson(false).toJson(it, type)
            objectOption.value = string
            featureRegistry.applyEvent("glance.media.adaptive.control.params", objectOption)
        }

        // An absent list applies nothing, so the registry keeps its previous value; this holds for
        // each of the three lists.
        config.quickHints?.let {
            val type = object : TypeToken<List<String?>?>() {}.type
            val string = JsonSerializer.getGson(false).toJson(it, type)
            objectOption.value = string
            featureRegistry.applyEvent("glance.media.quic.hints", objectOption)
        }

        // Serialized as a list of Long values, then applied under its own key.
        config.bandwidthMeterConfig?.let {
            val type = object : TypeToken<List<Long?>?>() {}.type
            val string = JsonSerializer.getGson(false).toJson(it, type)
            objectOption.value = string
            featureRegistry.applyEvent("glance.media.bandwidth.meter.config", objectOption)
        }
    }

    /**
     * Applied on every call, with no null check on the section, unlike the conditional flags
     * elsewhere in this class.
     */
    fun applySwipeGesture(config: UiConfig) {
        val opt = toBooleanOption(config.isSwipeGestureEnabled)
        featureRegistry.applyEvent("swipe.gesture.enabled", opt)
    }

    companion object {
        @JvmStatic
        fun applyConfig(localConfigModule: ConfigModule3, config: UiConfig) {

            // one shared string option; its value is overwritten before each event
            val objectOption = FeatureOption.ObjectOption.INSTANCE

            // Applied first and unconditionally, before any section is examined.
            val skipAutoSwipeOpt = toBooleanOption(config.skipSummaryAutoSwipeEnabled)
            localConfigModule.featureRegistry.applyEvent("glance.skipsummary.autoswipe.enabled", skipAutoSwipeOpt)


            // Each counter flag is stored when set and removed when null, so a reader falls back
            // to its own default rather than to a value left from an earlier config.
            config.interactionsConfig?.let { interactionsConfig ->
                val shouldShowLikeCounter = interactionsConfig.shouldShowLikeCounter
                if (shouldShowLikeCounter != null) {
                    localConfigModule.generalPrefs.preferences.edit().putBoolean("glance.show.like.counters", shouldShowLikeCounter).apply()
                } else {
                    localConfigModule.generalPrefs.preferences.edit().remove("glance.show.like.counters").apply()
                }
                val shouldShowShareCounter = interactionsConfig.shouldShowShareCounter
                if (shouldShowShareCounter != null) {
                    localConfigModule.generalPrefs.preferences.edit().putBoolean("glance.show.share.counters", shouldShowShareCounter).apply()
                } else {
                    localConfigModule.generalPrefs.preferences.edit().remove("glance.show.share.counters").apply()
                }
            }

            val glanceMenuConfig = config.glanceMenuConfig
            // Even a missing menu config applies events, namely an empty item list and
            // defaultMenuOrdering, so both registry values are reset rather than left stale.
            val(menuItems, menuOrdering) =
                if (glanceMenuConfig != null) Pair(glanceMenuConfig.menuItems, glanceMenuConfig.menuOrdering)
                else Pair(ArrayList<GlanceMenuItem>(), defaultMenuOrdering)
            // One try covers both events. If serializing the items throws, the ordering event is
            // skipped as well.
            try {
                objectOption.value = Constants.gson.toJson(menuItems)
                localConfigModule.featureRegistry.applyEvent("glance.menu.items", objectOption)
                objectOption.value = Constants.gson.toJson(menuOrdering)
                localConfigModule.featureRegistry.applyEvent("glance.menu.item.order", objectOption)
            } catch (e: JsonIOException) {
                Logger.error(e, "exception while adding menu item to feature registry")
            }
            // The tabs value is serialized even when dynamicTabs itself is null, in which case
            // Gson produces the text null.
            config.dynamicTabsConfig?.let { dynamicTabsConfig ->
                val dynamicTabs = dynamicTabsConfig.dynamicTabs
                try {
                    objectOption.value = Constants.gson.toJson(dynamicTabs)
                    localConfigModule.featureRegistry.applyEvent("glance.dynamic.tabs", objectOption)
                } catch (e: JsonIOException) {
                    Logger.error(e, "exception while adding menu item to feature registry")
                }
            }

            //gameCenterConfig
            config.gameCenterConfig?.let { gameCenterConfig ->
                val gameIconAnimFrequency = gameCenterConfig.gameIconAnimFrequency
                // The game-center counters are stored as ints and the nudge flag as a boolean,
                // each through its own editor. They are all written whenever the section exists
                // and left alone when it is absent.
                localConfigModule.generalPrefs.preferences.edit().putInt("glance.game.icon.anim.frequency", gameIconAnimFrequency).apply()
                val minBingeSessionForGameIconAnim = gameCenterConfig.minBingeSessionForGameIconAnim
                localConfigModule.generalPrefs.preferences.edit()
                    .putInt("glance.game.min.binge.session.for.game.icon.anim", minBingeSessionForGameIconAnim).apply()
                val shouldShowNativeGameNudge = gameCenterConfig.shouldShowNativeGameNudge()
                localConfigModule.generalPrefs.preferences.edit()
                    .putBoolean("glance.game.show..native.nudge", shouldShowNativeGameNudge).apply()
                val nativeGameNudgeFrequency = gameCenterConfig.nativeGameNudgeFrequency
                localConfigModule.generalPrefs.preferences.edit()
                    .putInt("glance.game.native.nudge.frequency", nativeGameNudgeFrequency).apply()
                // In this section the boolean registry flags and both URLs are applied only when
                // non-null, so earlier registry values survive for fields left unset.
                if (gameCenterConfig.autoMuteEnabled != null) {
                    localConfigModule.featureRegistry.applyEvent("glance.feature.pwa.game.center.automute", toBooleanOption(
                        gameCenterConfig.autoMuteEnabled
                    )
                    )
                }
                // Each ordering is stored as JSON text only when present. An absent ordering keeps
                // whatever was stored before.
                gameCenterConfig.sectionOrdering?.let {
                    if (it.onlineOrdering != null) {
                        localConfigModule.generalPrefs.preferences.edit().putString("glance.game.section.online.ordering",
                            JsonSerializer.serialize(it.onlineOrdering, true)).apply()
                    }
                    if (it.offlineOrdering != null) {
                        localConfigModule.generalPrefs.preferences.edit().putString("glance.game.section.offline.ordering",
                            JsonSerializer.serialize(it.offlineOrdering, true)).apply()
                    }
                }
                if (gameCenterConfig.pwaEnabled != null) {
                    localConfigModule.featureRegistry.applyEvent("glance.feature.pwa.game.center.enabled", toBooleanOption(
                        gameCenterConfig.pwaEnabled
                    )
                    )
                }
                if (gameCenterConfig.onlinePwaEnabled != null) {
                    localConfigModule.featureRegistry.applyEvent("glance.feature.online.pwa.game.center.enabled", toBooleanOption(
                        gameCenterConfig.onlinePwaEnabled
                    )
                    )
                }
                if (gameCenterConfig.onlinePwaUrl != null) {
                    // The URL is assigned to the shared option immediately before its event.
                    objectOption.value = gameCenterConfig.onlinePwaUrl
                    localConfigModule.featureRegistry.applyEvent("glance.feature.online.pwa.game.center.url", objectOption)
                }
                if (gameCenterConfig.gameTabLoaderEnabled != null) {
                    localConfigModule.featureRegistry.applyEvent("glance.feature.game_tab_loader_enabled",toBooleanOption(gameCenterConfig.gameTabLoaderEnabled))
                }
                // The zip URL is always recorded in the registry when present. Whether it is
                // downloaded is decided separately below.
                if (gameCenterConfig.zipUrl != null) {
                    objectOption.value = gameCenterConfig.zipUrl
                    localConfigModule.featureRegistry.applyEvent("glance.feature.pwa.game.center.zipurl", objectOption)
                    // the bundled game center zip is not downloaded again
                    if (gameCenterConfig.zipUrl != "https://assets.example/public/content/assets/partner/games.zip") {
                        ZipAssetDownloadWorker.enqueue(localConfigModule.context, ContentStoreProvider.GameCenterZip, gameCenterConfig.zipUrl)
                    }

                }
            }
            //shopTabConfig
            config.shopTabConfig?.let { shopTab ->

                localConfigModule.featureRegistry.applyEvent("glance.shop.tab.enabled", toBooleanOption(shopTab.shopTabEnabled))
                // The shop URL and the zip URL go through the shared option one after the other,
                // each assigned right before its own event. Either may be null.
                objectOption.value = shopTab.shopTabUrl
                localConfigModule.featureRegistry.applyEvent("glance.shop.tab.url", objectOption)
                localConfigModule.featureRegistry.applyEvent("glance.shop.tab.load.from.cache", toBooleanOption(shopTab.loadFromCache))
                localConfigModule.featureRegistry.applyEvent("glance.shop.tab.dorririx.loader.enabled", toBooleanOption(shopTab.dorririxLoaderEnabled))
                localConfigModule.featureRegistry.applyEvent("glance.shop.tab.local.asset.enabled", toBooleanOption( shopTab.shopTabLocalAssetEnabled))
                objectOption.value = shopTab.zipAssetsUrl
                localConfigModule.featureRegistry.applyEvent("glance.shop.tab.asset.url", objectOption)
                localConfigModule.featureRegistry.applyEvent("glance.shop.tab.use.service.worker", toBooleanOption( shopTab.useServiceWorker))

                // The download needs all three conditions: local assets enabled, tab enabled and a
                // URL. Example: tab enabled, local assets off and a URL set apply all the events
                // but queue nothing.
                if (shopTab.shopTabLocalAssetEnabled && shopTab.shopTabEnabled && shopTab.zipAssetsUrl != null) {
                    ZipAssetDownloadWorker.enqueue(localConfigModule.context, ContentStoreProvider.ShopTabZip, shopTab.zipAssetsUrl)
                }
            }

            //webViewConfig
            config.webViewConfig?.let { webConfig ->

                localConfigModule.featureRegistry.applyEvent("glance.webView.remove.cookies.periodically", toBooleanOption(webConfig.removeCookiesPeriodically))
                // Cookie duration is an int option, and the cache duration below is also an int.
                // Both are applied whenever the section exists.
                localConfigModule.featureRegistry.applyEvent("glance.webView.cookies.duration", toIntOption(webConfig.cookiesDuration))
                localConfigModule.featureRegistry.applyEvent("glance.feature.third.party.cookies.enabled", toBooleanOption(webConfig.thirdPartyCookiesEnabled))
                localConfigModule.featureRegistry.applyEvent("glance.feature.webview.enable.cache", toBooleanOption(webConfig.enableWebViewCache))
                localConfigModule.featureRegistry.applyEvent("glance.feature.webview.cache.duration.day", toIntOption(webConfig.webViewCacheDurationInDays))

                // The deeplink flag is the only conditional event here; the five above are applied
                // every time the webview section is present.
                if (webConfig.webDeeplinkOn != null) {
                    localConfigModule.featureRegistry.applyEvent("web.deeplink.on", toBooleanOption(webConfig.webDeeplinkOn))
                }

                // Applied even when whitelistedUrls is null, in which case the stored value is the
                // JSON text null.
                objectOption.value = Constants.gson.toJson(webConfig.whitelistedUrls)
                localConfigModule.featureRegistry.applyEvent("whitelisted.web.url", objectOption)

                // Both lists are serialized before either event fires. Each is then assigned to
                // the shared option just before its own event.
                webConfig.lsBlackList?.let { blackList ->
                    val domainsJson = Constants.gson.toJson(blackList.domains)
                    val urlsJson = Constants.gson.toJson(blackList.urls)
                    objectOption.value = domainsJson
                    localConfigModule.featureRegistry.applyEvent("ls.blacklisted.domains", objectOption)
                    objectOption.value = urlsJson
                    localConfigModule.featureRegistry.applyEvent("ls.blacklisted.urls", objectOption)
                }

                // cache.enabled and cache.swEnabled are each applied only when set.
                webConfig.cache?.let { cache ->
                    cache.enabled?.let {
                        localConfigModule.featureRegistry.applyEvent("gl.web.caching.enabled", toBooleanOption(it))
                    }

                    cache.swEnabled?.let {
                        localConfigModule.featureRegistry.applyEvent("gl.web.sw.enabled", toBooleanOption(it))
                    }

                    // A null dMeta list becomes empty, so the loop below does nothing.
                    val dMetas = webConfig.cache?.dMeta ?: emptyList()

                    if (dMetas.isNotEmpty()) {
                        // ttl is compared with System.currentTimeMillis, so it is an absolute time
                        // in milliseconds, and -1 passes regardless of time. Example: ttl = now +
                        // 60000 is downloaded, ttl = now - 1 is skipped, and ttl = -1 is always
                        // downloaded.
                        dMetas.forEach { dMeta ->
                            if (dMeta.ttl == -1L || dMeta.ttl >= System.currentTimeMillis()) {
                                // Entries missing a URL or a host are skipped. Each download goes
                                // to a directory named after the host under filesDir, with the id
                                // ZIP_WEB_ASSET_ followed by the host, so two entries sharing a
                                // host share both the path and the id.
                                dMeta.dUrl?.let {
                                    dMeta.host?.let { host ->
                                        val filePath = localConfigModule.context.filesDir.toString() + File.separator + host
                                        val downloadId = "ZIP_WEB_ASSET_$host"
                                        ZipAssetDownloadWorker.downloadZip(
                                            localConfigModule.context,
                                            it,
                                            filePath,
                                            "",
                                            downloadId,
                                            dMeta.ttl
                                        )
                                    }
                                }
                            }
                        }
                    }

                    // The full list, including entries the loop skipped, is stored in the
                    // registry. The ttl filter affects downloads only.
                    cache.dMeta?.let {
                        objectOption.value = Constants.gson.toJson(it)
                        localConfigModule.featureRegistry.applyEvent("gl.web.dl.meta", objectOption)
                    }
                }

                // Apart from the two preference flags and the compliance sub-config below, every
                // consent value is applied whenever the section exists. The string fields reuse
                // the shared option in strict assign-then-apply pairs.
                webConfig.userConsentConfig?.let { ucc ->
                    localConfigModule.featureRegistry.applyEvent("glance.user.consent.enable", toBooleanOption(ucc.enableUserConsent))
                    localConfigModule.featureRegistry.applyEvent("glance.user.consent.daily.count", toIntOption(ucc.dailyCounter))
                    localConfigModule.featureRegistry.applyEvent("glance.user.consent.total.count", toIntOption(ucc.lifeTimeCounter))
                    localConfigModule.featureRegistry.applyEvent("glance.user.consent.rejected.cookies.period",toIntOption(ucc.rejectedCookiesPeriod))
                    localConfigModule.featureRegistry.applyEvent("glance.user.consent.modifies.cookies.period", toIntOption(ucc.modifyCookiesPeriod))
                    objectOption.value = ucc.title
                    localConfigModule.featureRegistry.applyEvent("glance.user.consent.title", objectOption)
                    objectOption.value = ucc.modifyTitle
                    localConfigModule.featureRegistry.applyEvent("glance.user.consent.title.modify", objectOption)
                    objectOption.value = ucc.shortText
                    localConfigModule.featureRegistry.applyEvent("glance.user.consent.short.text", objectOption)
                    objectOption.value = ucc.fullText
                    localConfigModule.featureRegistry.applyEvent("glance.user.consent.full.text", objectOption)
                    objectOption.value = ucc.firstPartyCookieText
                    localConfigModule.featureRegistry.applyEvent("glance.user.consent.first.party.cookie.text", objectOption)
                    objectOption.value = ucc.thirdPartyCookieText
                    localConfigModule.featureRegistry.applyEvent("glance.user.consent.third.party.cookie.text", objectOption)
                    localConfigModule.featureRegistry.applyEvent("glance.user.consent.default.cookies.accepted", toBooleanOption(ucc.isDefaultCookiesAccepted))
                    localConfigModule.featureRegistry.applyEvent("glance.user.consent.flow.show.settings", toBooleanOption(ucc.manageSettingsEnabled))
                    objectOption.value = ucc.cookiesSettingsTitle
                    localConfigModule.featureRegistry.applyEvent("glance.user.consent.settings.title", objectOption)
                    objectOption.value = ucc.cookiesSettingsSubTitle
                    localConfigModule.featureRegistry.applyEvent("glance.user.consent.settings.subtitle", objectOption)
                    // A long option, unlike the int counters and periods above.
                    localConfigModule.featureRegistry.applyEvent("cookies.loader.screen.time.in.millis", toLongOption(ucc.loaderScreenTimeInMillis))
                    objectOption.value = ucc.acceptButtonText
                    localConfigModule.featureRegistry.applyEvent("glance.user.consent.accept.button.text", objectOption)
                    objectOption.value = ucc.modifyButtonText
                    localConfigModule.featureRegistry.applyEvent("glance.user.consent.modify.button.text", objectOption)
                    objectOption.value = ucc.firstPartyCookieSubtitle
                    localConfigModule.featureRegistry.applyEvent("glance.user.consent.first.party.cookies.subtitle.text", objectOption)
                    objectOption.value = ucc.thirdPartyCookieSubtitle
                    localConfigModule.featureRegistry.applyEvent("glance.user.consent.third.party.cookies.subtitle", objectOption)
                    objectOption.value = ucc.saveExitCookieButtonText
                    localConfigModule.featureRegistry.applyEvent("glance.user.consent.save.exit.button.text", objectOption)
                    objectOption.value = ucc.clearAllButtonText
                    localConfigModule.featureRegistry.applyEvent("glance.user.consent.clear.all.button.text", objectOption)
                    // These two flags live in preferences, not the registry. Each is stored when
                    // set and removed when null, so readers see their own default.
                    val modifyButtonEnabled = ucc.modifyButtonEnabled
                    if (modifyButtonEnabled != null) {
                        localConfigModule.generalPrefs.preferences.edit().putBoolean("glance.user.consent.modify.button.visible", modifyButtonEnabled).apply()
                    } else {
                        localConfigModule.generalPrefs.preferences.edit().remove("glance.user.consent.modify.button.visible").apply()
                    }
                    val defaultAdditionalCookieToggled = ucc.isDefaultAdditionalCookieToggled
                    if (defaultAdditionalCookieToggled != null) {
                        localConfigModule.generalPrefs.preferences.edit().putBoolean("glance.user.consent.additional.cookie.toggled", defaultAdditionalCookieToggled).apply()
                    } else {
                        localConfigModule.generalPrefs.preferences.edit().remove("glance.user.consent.additional.cookie.toggled").apply()
                    }
                    // Compliance settings are applied only when the sub-config exists. Its policy
                    // URL goes through the shared option.
                    ucc.dpdpaComplianceConfig?.let {
                        localConfigModule.featureRegistry.applyEvent("glance.dpda.compliance.enabled", toBooleanOption(it.enabled))
                        objectOption.value = it.cookiePrivacyPolicyUrl
                        localConfigModule.featureRegistry.applyEvent("cookies.privacy.policy.url", objectOption)
                    }
                }
            }


            // Mixes preference writes and registry events. Since the preference values are read
            // back by key, each key and its stored type (long or boolean) have to stay in step
            // with the readers.
            config.appInstallConfig?.let { mConfig ->

                val expiry = mConfig.ociValidity
                localConfigModule.generalPrefs.preferences.edit().putLong("glance.appinstall.expiry", expiry).apply()
                val confirmation = mConfig.isShowConfirmation
                localConfigModule.generalPrefs.preferences.edit().putBoolean("glance.appinstall.confirmation", confirmation).apply()
                val installLater = mConfig.isInstallLater
                localConfigModule.generalPrefs.preferences.edit().putBoolean("glance.appinstall.later", installLater).apply()
                val confirmationTranslationScreen = mConfig.confirmationScreenTranslationTimeInMillis
                // The optional values in this section are stored when set and removed when null.
                // The three required values above are always written.
                if (confirmationTranslationScreen != null) {
                    localConfigModule.generalPrefs.preferences.edit().putLong(
                        "gl.conf.screen.translation.time",
                        confirmationTranslationScreen
                    ).apply()
                } else {
                    localConfigModule.generalPrefs.preferences.edit().remove(
                        "gl.conf.screen.translation.time"
                    ).apply()
                }

                // The auto-open flag and its delay in seconds go to the registry, unlike the
                // install values above, which go to preferences.
                localConfigModule.featureRegistry.applyEvent("glance.oci.auto.app.open", toBooleanOption(mConfig.isAutoOpenApp))
                localConfigModule.featureRegistry.applyEvent("glance.oci.auto.app.open.delay.sec", toIntOption(mConfig.autoAppOpenDelayInSec))
                // The nudge decision comes from a method on the config rather than a field, and
                // its boolean result is stored as it is.
                val appOpenNudgeEnabled = mConfig.shouldShowAppOpenNudge()
                localConfigModule.generalPrefs.preferences.edit().putBoolean("glance.showapp.nudge", appOpenNudgeEnabled).apply()

                val ociWaitingTime = mConfig.ociWaitingTime
                if (ociWaitingTime != null) {
                    localConfigModule.generalPrefs.preferences.edit().putLong("glance.appinstall.wating.time", ociWaitingTime).apply()
                } else {
                    localConfigModule.generalPrefs.preferences.edit().remove("glance.appinstall.wating.time").apply()
                }

                val ociRetryTime = mConfig.ociRetryInterval
                if (ociRetryTime != null) {
                    localConfigModule.generalPrefs.preferences.edit().putLong("glance.appinstall.retry.time", ociRetryTime).apply()
                } else {
                    localConfigModule.generalPrefs.preferences.edit().remove("glance.appinstall.retry.time").apply()
                }

                // The count is an Int in the config but is stored with putLong, so it must be read
                // back with getLong.
                val ociRetryCount = mConfig.ociRetryCount
                if (ociRetryCount != null) {
                    localConfigModule.generalPrefs.preferences.edit().putLong("glance.appinstall.retry.count", ociRetryCount.toLong()).apply()
                } else {
                    localConfigModule.generalPrefs.preferences.edit().remove("glance.appinstall.retry.count").apply()
                }

                // The three nudge numbers are applied as int options whenever the section exists.
                localConfigModule.featureRegistry.applyEvent("glance.feature.nudge.screen.threshold", toIntOption(mConfig.nudgeScreenThreshold))
                localConfigModule.featureRegistry.applyEvent("glance.feature.nudge.screen.delay.in.millis", toIntOption(mConfig.nudgeDelayInMillis))
                localConfigModule.featureRegistry.applyEvent("glance.feature.nudge.scheduler.threshold", toIntOption(mConfig.nudgeSchedulerThreshold))

                // The URL is recorded in the registry and a download is queued through enqueue
                // into the NudgePwaZip store.
                if (mConfig.nudgePwaZipUrl != null) {
                    objectOption.value = mConfig.nudgePwaZipUrl
                    localConfigModule.featureRegistry.applyEvent("glance.feature.pwa.nudge.screen.zipurl", objectOption)
                    ZipAssetDownloadWorker.enqueue(localConfigModule.context, ContentStoreProvider.NudgePwaZip, mConfig.nudgePwaZipUrl)
                }

                // This zip is downloaded through downloadZip instead of enqueue. It gets an
                // explicit storage path from GanScreenZip and uses that store's content tag as the
                // id. The -1 in the ttl position is the value the web-cache filter above accepts
                // regardless of time.
                if (mConfig.ganScreenZipUrl != null) {
                    objectOption.value = mConfig.ganScreenZipUrl
                    localConfigModule.featureRegistry.applyEvent("glance.feature.gan.confirmation.screen.zipurl", objectOption)
                    ZipAssetDownloadWorker.downloadZip(
                        localConfigModule.context,
                        mConfig.ganScreenZipUrl,
                        ContentStoreProvider.GanScreenZip.getStoragePath(localConfigModule.context),
                        "001",
                        ContentStoreProvider.GanScreenZip.CONTENT_TAG,
                        -1L
                    )
                }

                // Applied last in the section, whenever the section exists.
                localConfigModule.featureRegistry.applyEvent("glance.broadcast.oci.state", toBooleanOption(mConfig.isEnableExposeOciState))
            }

            //bubblesUiConfig
            config.bubblesUiConfig?.let { uiCfg ->
                localConfigModule.generalPrefs.preferences.edit().putLong("glance.bubbles.ui.extra.duration.for.peek", uiCfg.extraDurationForPeek!!).apply()
                // Above, extraDurationForPeek is unwrapped with !!, as are the offsets, caps and
                // reset flag below, so a present bubbles section must carry all of them or this
                // call throws. The fallback slot is stored when set and removed when null.
                val fallBackSlot = uiCfg.fallbackSponsoredSlot
                if (fallBackSlot != null) {
                    localConfigModule.generalPrefs.preferences.edit().putInt("glance.sponsored.fallback.slot", fallBackSlot).apply()
                } else {
                    localConfigModule.generalPrefs.preferences.edit().remove("glance.sponsored.fallback.slot").apply()
                }
                // Stored when set and removed when null, so readers fall back to their default
                // mute state.
                val muteState = uiCfg.defaultMuteState
                if (muteState != null) {
                    localConfigModule.generalPrefs.preferences.edit().putBoolean("glance.bubbles.ui.default.mute.state", muteState).apply()
                } else {
                    localConfigModule.generalPrefs.preferences.edit().remove("glance.bubbles.ui.default.mute.state").apply()
                }
                localConfigModule.generalPrefs.preferences.edit().putInt( "glance.bubbles.ui.tap.nudge.bubble.offset", uiCfg.tapNudgeBubbleOffset!! ).apply()
                localConfigModule.generalPrefs.preferences.edit().putInt( "glance.bubbles.ui.swipe.nudge.bubble.offset", uiCfg.swipeNudgeBubbleOffset!! ).apply()
                localConfigModule.generalPrefs.preferences.edit().putInt( "glance.bubbles.ui.tap.right.freq.cap", uiCfg.tapRightFreqCap!! ).apply()
                localConfigModule.generalPrefs.preferences.edit().putInt( "glance.bubbles.ui.tap.left.freq.cap", uiCfg.tapLeftFreqCap!! ).apply()
                localConfigModule.generalPrefs.preferences.edit().putInt( "glance.bubbles.ui.swipe.freq.cap", uiCfg.swipeFreqCap!! ).apply()
                localConfigModule.generalPrefs.preferences.edit().putBoolean( "glance.bubbles.ui.reset.nudge.flag", uiCfg.resetNudgeFlag!! ).apply()
                // apply() returns Unit, which is non-null, so the elvis removal on the last line
                // runs only when sponsoredHighlightSlots itself is null.
                uiCfg.sponsoredHighlightSlots?.let {
                    localConfigModule.generalPrefs.preferences.edit().putString(
                        "glance.sponsored.slot.list",
                        Constants.gson.toJson(it)
                    ).apply()
                }?: localConfigModule.generalPrefs.preferences.edit().remove("glance.sponsored.slot.list").apply()


                localConfigModule.featureRegistry.applyEvent("glance.bubble.ui.branding.show.glance.viewcount", toBooleanOption( uiCfg.showGlanceViewCount ))

                // When brandingConfig is missing, each of the three flags defaults to false, so
                // the three events are applied whenever the bubbles section exists.
                val showVerifiedTickOpt = uiCfg.brandingConfig?.showVerifiedTick ?: false
                val showDorririxCircleOpt = uiCfg.brandingConfig?.showDorririxCircle ?: false
                val showBrandLogoUnderNameOpt = uiCfg.brandingConfig?.showBrandLogoUnderName ?: false
                localConfigModule.featureRegistry.applyEvent("glance.bubble.ui.branding.verified", toBooleanOption( showVerifiedTickOpt))
                localConfigModule.featureRegistry.applyEvent("glance.bubble.ui.branding.dorririx.circle", toBooleanOption( showDorririxCircleOpt))
                localConfigModule.featureRegistry.applyEvent("glance.bubble.ui.branding.under.name", toBooleanOption( showBrandLogoUnderNameOpt))

                val showProductTile = uiCfg.commerceConfig?.showProductTile ?: false
                // When commerceConfig or its field is null, the switch time defaults to 3 and
                // product tiles default to off.
                val tileSwitchTime = uiCfg.commerceConfig?.tileSwitchTimeSec ?: 3L
                localConfigModule.featureRegistry.applyEvent("glance.bubble.ui.commerce.show.product.tile", toBooleanOption(showProductTile))
                localConfigModule.featureRegistry.applyEvent("glance.bubble.ui.commerce.tile.switch.time", toLongOption(tileSwitchTime))


            }
            // The enabled flag is stored when present and reset when null. Trigger rules are saved
            // under fixed suffixes, keys not listed in the when are ignored, and this code removes
            // nothing for keys absent from the map. Example: a map with appOpen and an unlisted
            // key saves one rule under app.open.
            if (config.recursiveScreenConfig!= null){
                config.recursiveScreenConfig.enabled?.let {
                    localConfigModule.recursiveScreenStore.storeRecursiveScreenEnabledStatus(it)
                }?:localConfigModule.recursiveScreenStore.resetRecursiveScreenEnabledStatus()
                config.recursiveScreenConfig.triggerRules?.let {
                    it.forEach { (key, value) ->
                        when(key){
                            "appOpen" -> localConfigModule.recursiveScreenStore.saveRecursiveScreenRule(value, "app.open")
                            "ociSingle" -> localConfigModule.recursiveScreenStore.saveRecursiveScreenRule(value, "oci.single")
                            "sponsoredCta" -> localConfigModule.recursiveScreenStore.saveRecursiveScreenRule(value, "sponsored.cta")
                            "jsSponsoredLaunchIntent" -> localConfigModule.recursiveScreenStore.saveRecursiveScreenRule(value, "js.sponsored.launch.intent")
                        }
                    }
                }
            }
            // Same scheme with eight known keys and interim-prefixed suffixes. Unknown keys are
            // dropped without any log.
            if (config.interimScreenConfig!= null){
                config.interimScreenConfig.enabled?.let {
                    localConfigModule.interimScreenStore.storeInterimScreenEnabledStatus(it)
                }?:localConfigModule.interimScreenStore.resetInterimScreenEnabledStatus()
                config.interimScreenConfig.triggerRules?.let {
                    it.forEach { (key, value) ->
                        when(key){
                            "appOpen" -> localConfigModule.interimScreenStore.saveInterimScreenRule(value, "interim.app.open")
                            "ociSingle" -> localConfigModule.interimScreenStore.saveInterimScreenRule(value, "interim.oci.single")
                            "menuSetting" -> localConfigModule.interimScreenStore.saveInterimScreenRule(value, "interim.menu.setting")
                            "jsLaunchIntent" -> localConfigModule.interimScreenStore.saveInterimScreenRule(value, "interim.js.launch.intent")
                            "setHomeWallpaper" ->  localConfigModule.interimScreenStore.saveInterimScreenRule(value, "interim.set.home.wallpaper")
                            "share" ->  localConfigModule.interimScreenStore.saveInterimScreenRule(value, "interim.share")
                            "cta" ->  localConfigModule.interimScreenStore.saveInterimScreenRule(value, "interim.cta")
                            "sendFeedback" ->  localConfigModule.interimScreenStore.saveInterimScreenRule(value, "interim.send.feedback")
                        }
                    }
                }
            }
            // The enabled flag goes out first, then the endpoint through the shared option. A null
            // endpoint is applied as it is.
            config.livePwaConfig?.let {
                localConfigModule.featureRegistry.applyEvent("glance.live.pwa.enabled", toBooleanOption(it.enabled))
                objectOption.value = it.endpoint
                localConfigModule.featureRegistry.applyEvent("glance.live.pwa.endpoint", objectOption)
            }

            // The three limits go out as int options. The six texts follow, each assigned to the
            // shared option just before its event.
            config.appShortcutConfig?.let {
                localConfigModule.featureRegistry.applyEvent("glance.add.shortcut.dialog.shown.daily.limit", toIntOption(it.dailyLimit))
                localConfigModule.featureRegistry.applyEvent("glance.add.shortcut.dialog.shown.lifetime.limit", toIntOption(it.lifetimeLimit))
                localConfigModule.featureRegistry.applyEvent("glance.add.shortcut.minimum.glance.tapped.count", toIntOption(it.minGlanceTappedCount))
                localConfigModule.featureRegistry.applyEvent("glance.add.shortcut.enabled", toBooleanOption(it.enabled))
                objectOption.value = it.name
                localConfigModule.featureRegistry.applyEvent("glance.add.shortcut.name", objectOption)
                objectOption.value = it.headerTitle
                localConfigModule.featureRegistry.applyEvent("glance.add.shortcut.header", objectOption)
                objectOption.value = it.headerDescription
                localConfigModule.featureRegistry.applyEvent("glance.add.shortcut.header.description", objectOption)
                objectOption.value = it.subHeaderDescription
                localConfigModule.featureRegistry.applyEvent("glance.add.shortcut.sub.header", objectOption)
                objectOption.value = it.buttonText
                localConfigModule.featureRegistry.applyEvent("glance.add.shortcut.button.text", objectOption)
                objectOption.value = it.toastText
                localConfigModule.featureRegistry.applyEvent("glance.add.shortcut.toast.text", objectOption)
            }


            // The screen duration is a long option and the nudge threshold an int. The two texts
            // use the shared option.
            config.childLockConfig?.let {
                localConfigModule.featureRegistry.applyEvent("glance.child.lock.enabled", toBooleanOption(it.enabled))
                localConfigModule.featureRegistry.applyEvent("glance.child.lock.screen.duration", toLongOption(it.lockScreenDurationInSecs))
                objectOption.value = it.nudgeText
                localConfigModule.featureRegistry.applyEvent("glance.child.lock.nudge.text", objectOption)
                localConfigModule.featureRegistry.applyEvent("glance.child.lock.nudge.threshold", toIntOption(it.nudgeThreshold))
                objectOption.value = it.infoText
                localConfigModule.featureRegistry.applyEvent("glance.child.lock.menu.info.text", objectOption)
            }


            // A missing section applies only enabled = false. The texts and thresholds keep their
            // earlier registry values.
            if (config.batterySaverConfig != null) {
                config.batterySaverConfig.let { batteryConfig ->
                    localConfigModule.featureRegistry.applyEvent("glance.feature.battery.saver.enabled", toBooleanOption(batteryConfig.enabled))
                    localConfigModule.featureRegistry.applyEvent("glance.feature.battery.saver.stickiness", toIntOption(batteryConfig.stickiness))
                    objectOption.value = batteryConfig.contextText
                    localConfigModule.featureRegistry.applyEvent("glance.feature.battery.saver.context.text", objectOption)
                    objectOption.value = batteryConfig.nudgeText
                    localConfigModule.featureRegistry.applyEvent("glance.feature.battery.saver.nudge.text", objectOption)
                    localConfigModule.featureRegistry.applyEvent("glance.feature.battery.saver.nudge.threshold", toIntOption(batteryConfig.nudgeThreshold))
                    objectOption.value = batteryConfig.menuInfoText
                    localConfigModule.featureRegistry.applyEvent("glance.feature.battery.saver.menu.info.text", objectOption)
                }
            } else {
                localConfigModule.featureRegistry.applyEvent("glance.feature.battery.saver.enabled", toBooleanOption(false))
            }
            // Evaluated after the events above have been applied. The reporter is reset when the
            // registry's battery-saver feature reads as disabled or when the section is missing.
            if (!localConfigModule.featureRegistry.featureBatterySaver.isEnabled() || config.batterySaverConfig == null){
                localConfigModule.batteryAnalyticsReporter.reset()
            }

            // The two caps are written only when set and are never removed here. The enabled flag
            // is applied whenever the section exists.
            config.followCreatorConfig?.let {
                if (it.followCreatorNudgeViewLimit != null) {
                    localConfigModule.generalPrefs.preferences.edit().putInt("glance.follow.creators.nudge.view.cap", it.followCreatorNudgeViewLimit!!).apply()
                }

                if (it.followCreatorNudgeClickLimit != null) {
                    localConfigModule.generalPrefs.preferences.edit().putInt("glance.follow.creators.nudge.click.cap", it.followCreatorNudgeClickLimit!!).apply()
                }

                localConfigModule.featureRegistry.applyEvent("glance.highlights.follow.creators.enabled", toBooleanOption(it.followCreatorEnabled) )

            }

            // All seven online-feed values are applied whenever the section exists. Timeout is the
            // only long option among them.
            config.onlineFeedConfig?.let {
                localConfigModule.featureRegistry.applyEvent("online.feed.enabled", toBooleanOption(it.enabled))
                localConfigModule.featureRegistry.applyEvent("online.feed.page.size", toIntOption(it.pageSize))
                localConfigModule.featureRegistry.applyEvent("online.feed.fetch.threshold", toIntOption(it.nextPageThreshold))
                localConfigModule.featureRegistry.applyEvent("online.feed.api.timeout", toLongOption(it.apiTimeoutMillis))
                localConfigModule.featureRegistry.applyEvent("online.feed.load.offline.sponsored", toBooleanOption(it.loadOfflineSponsored))
                localConfigModule.featureRegistry.applyEvent("online.feed.event.batch.threshold", toIntOption(it.eventBatchSize))
                localConfigModule.featureRegistry.applyEvent("online.feed.auto.switch.enabled", toBooleanOption(it.autoSwitchEnabled))
            }

            // The feed texts go to preferences through applyFeedText. Most of the calls below
            // delegate to instance helpers that handle their own nulls.
            localConfigModule.applyFeedText(config.feedTextConfig)
            // The enabled flag and showFocusAnim are always applied. duration and startAfter are
            // applied only when set, as long options.
            config.unmuteNudgeConfig?.let {
                localConfigModule.featureRegistry.applyEvent("glance.unmutenudgeconfig.enabled", toBooleanOption(it.enabled))
                it.duration?.let { dur-> localConfigModule.featureRegistry.applyEvent("glance.unmutenudgeconfig.duration", toLongOption(dur)) }
                localConfigModule.featureRegistry.applyEvent("glance.unmutenudgeconfig.showanim", toBooleanOption(it.showFocusAnim))
                it.startAfter?.let { cfg-> localConfigModule.featureRegistry.applyEvent("glance.unmutenudgeconfig.startafter", toLongOption(cfg)) }
            }
            // Two top-level flags applied on every call, with no null check.
            localConfigModule.featureRegistry.applyEvent("glance.feature.live.continue.watching", toBooleanOption(config.isContinueWatchingLiveEnabled))
            localConfigModule.featureRegistry.applyEvent("glance.feature.dash.video.format", toBooleanOption(config.isDashVideoFormatEnabled))
            // From here on, each helper reads its own part of the config and assigns the shared
            // option before each of its events, so none depends on the one before it.
            localConfigModule.applyNativeLive(config, localConfigModule.featureRegistry)
            localConfigModule.applyOfflineNudge(config.offlineNudgeUiConfig)
            localConfigModule.applyL2CtaView(config.l2CtaViewCfg)
            localConfigModule.applyCtaLoader(config)
            localConfigModule.applyL2BackButton(config.l2ScreenBackBtnConfig)
            localConfigModule.applyUnlockNudge(config)
            localConfigModule.applyPlayStoreRating(config.playStoreRatingConfig)
            localConfigModule.applySwipeNudge(config)
            localConfigModule.applyDislikeDialog(config)
            localConfigModule.applyKeepScreenOn(config)
            // Applied only when set. The inner read is the same property the let already checked.
            config.overlayAdDelayTime?.let {
                localConfigModule.featureRegistry.applyEvent("glance.overlay.ad.delay.time", toIntOption(config.overlayAdDelayTime))
            }
            localConfigModule.applyGlobalNudge(config)
            localConfigModule.applyUserAgent(config.userAgentCfg)
            localConfigModule.applyVideoPlayer(config.videoPlayerConfig)
            localConfigModule.applyHomePager(config.homePagerConfig)
            // Last step of applyConfig. Like applyVideoPlayer, it is reached only if none of the
            // !! unwrappings earlier in the method threw.
            localConfigModule.applySwipeGesture(config)

        }
    }
}
