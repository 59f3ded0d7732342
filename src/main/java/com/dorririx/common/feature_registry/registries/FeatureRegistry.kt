package com.dorririx.common.feature_registry.registries

import java.util.concurrent.TimeUnit

/** The live modules' general switches (ads, loading texts, the explore tab's banner and spotlight pager). */
class FeatureRegistry {
    val ads = LiveFeature("live.ads.enabled", false)
    val exploreBannerAd = LiveFeature("live.explore.banner.ad", false)
    val loaderMessages = LiveFeature<String?>("live.loader.messages", null)
    val spotlightAutoScrollDelay = LiveFeature("live.explore.spotlight.scroll.delay", 3000L)

    fun isAdsEnabled(): Boolean = ads.isEnabled()

    /** The banner ad page's url. */
    val bannerAdUrl = LiveFeature<String?>("live.ads.banner.url", null)
}

/** The explore tab's switches. */
class ExploreFeatureRegistry {
    val exploreSpotlight = LiveFeature("live.explore.spotlight", true)
}

/** The live container's tabs: their JSON config and the live feed's id. */
class LiveTabFeatureRegistry {
    val tabsConfig = LiveFeature<String?>("live.tabs.config", null)
    val liveFeedId = LiveFeature<String?>("live.tabs.feed.id", "live_feed")
}

/** The web tab: whether it replaces the explore tab, and its page. */
class WebPageFeatureRegistry {
    val webTabFeature = LiveFeature("live.web.tab.enabled", false)
    val webTabUrl = LiveFeature<String?>("live.web.tab.url", null)
}

/** The vibes view of stream links. */
class Vibes2FeatureRegistry {
    val vibesFeature = LiveFeature("live.vibes.enabled", false)
}

/** The live feed's switches: the comment filter's word list and how often it is fetched again. */
class LiveFeatureRegistry {
    val profanity = LiveFeature("live.profanity.enabled", true)

    /** The period of the word list's fetch in ms (a day; WorkManager runs periodic work at most every 15 minutes). */
    val profanitySyncFrequency = LiveFeature("live.profanity.sync.frequency", TimeUnit.DAYS.toMillis(1))

    /** How many billboard posts a guest may publish before signing in. */
    val billboardNonLoginPostCount = LiveFeature("live.billboard.nonlogin.post.count", 1)

    /** The realtime engine's app id for the live pages' channels (none unless the live settings name one). */
    val agoraAppId = LiveFeature<String?>("live.agora.app.id", null)

    /** A replay's comments, and their background. */
    val commentsReplayFeature = LiveFeature("live.replay.comments.enabled", true)
    val commentsBackgroundFeature = LiveFeature("live.replay.comments.background", false)

    /** Whether a replay shows its controls and title a second after it starts. */
    val controllerAndTitleFeature = LiveFeature("live.replay.controller.title", true)

    /** Whether a stream page brings up the stream's context card after it started. */
    val liveContextCardFeature = LiveFeature("live.context.card.enabled", false)

    /** How long a stream plays before its context card comes up, and before it comes up again (ms). */
    val contextCardInitialDelay = LiveFeature("live.context.card.initial.delay", 3_000L)
    val contextCardRepeatDelay = LiveFeature("live.context.card.repeat.delay", 15_000L)

    /** The heights of a replay's HD and SD variants, which its quality picker offers. */
    val replayHdHeight = LiveFeature("live.replay.hd.height", 720L)
    val replaySdHeight = LiveFeature("live.replay.sd.height", 480L)

    /** A stream's chat, gifts, likes and share, each switched on unless the live settings turn it off. */
    val comments = LiveFeature("live.comments.enabled", true)
    val gifting = LiveFeature("live.gifting.enabled", true)
    val likes = LiveFeature("live.likes.enabled", true)
    val share = LiveFeature("live.share.enabled", true)

    /** The comments a stream suggests, shown [commentSuggestionsDelay] ms after it starts. */
    val commentSuggestions = LiveFeature("live.comment.suggestions.enabled", true)
    val commentSuggestionsDelay = LiveFeature("live.comment.suggestions.delay", 5000L)

    /** How long (ms) a stream's controls stay untouched before its revamped full screen hides them. */
    val fullScreenControlsTimeout = LiveFeature("live.fullscreen.controls.timeout", 5000L)

    /**
     * The realtime transports a viewer's and a creator's live pages may use, one bit each (1 Agora, 2 Firestore); the
     * Firestore one, which this build's live pages ask for, unless the live settings say otherwise.
     */
    val viewerLiveStrategyFlag = LiveFeature("live.viewer.strategy.flag", 2)
    val creatorLiveStrategyFlag = LiveFeature("live.creator.strategy.flag", 2)
}

/** The live pages' ads: whether a stream shows its banner ad. */
class AdsFeatureRegistry {
    val liveBanner = LiveFeature("live.ads.banner.enabled", false)

    fun isLiveBannerEnabled(): Boolean = liveBanner.isEnabled()
}

fun LiveFeatureRegistry.getAgoraAppId(): String? = agoraAppId.get()
