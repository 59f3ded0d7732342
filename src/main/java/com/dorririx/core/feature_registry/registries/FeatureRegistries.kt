package com.dorririx.core.feature_registry.registries

/** One remote-configured feature: its value from the host's config, off/unset without one. */
class Feature(private val values: Map<String, String>, private val key: String) {
    val value: String? get() = values[key]
    fun isEnabled() = value?.toBoolean() == true
}

/** The shop theme of the live commerce: its id, its web pages and whether commerce shows. */
class ThemeIdFeatureRegistry(values: Map<String, String>) {
    val themeId = Feature(values, "commerce_theme_id")
    val buyNowUrl = Feature(values, "commerce_buy_now_url")
    val bagUrl = Feature(values, "commerce_bag_url")
    val show = Feature(values, "commerce_theme_show")
}

class ShopTabFeatureRegistry(values: Map<String, String>) {
    private val shopTab = Feature(values, "shop_tab")
    fun shopTab() = shopTab
}

class AppGatingFeatureRegistry(values: Map<String, String>) {
    val commerceTile = Feature(values, "commerce_tile")

    /** The creation tab is left off the home tabs when on (`HomeTabs`). */
    val creationTabDisable = Feature(values, "creation_tab_disable")
    /** The viewer's request to join a stream's stage. */
    private val requestJoin = Feature(values, "request_join")
    fun getRequestJoinFeature() = requestJoin
}

/** The live tab: whether it shows the live sections (else the live web page). */
class LiveFeatureRegistry(values: Map<String, String>) {
    val externalLiveFeature = Feature(values, "external_live")

    /** The request board's premium votes (paid in coins). */
    val dorririxOnlyFeature = Feature(values, "dorririx_only")

    /** The comment list's lines for a viewer who joined and for a follow. */
    val userJoinedFeatureDelegate = Feature(values, "user_joined_comment")
    val followFeatureDelegate = Feature(values, "follow_comment")

    /** Realtime linked actions ("lla") and comment moderation (a message with no "m_stat" gets its default). */
    val linkedActionFeature = Feature(values, "linked_action")
    val moderationFeature = Feature(values, "comment_moderation")

    /** The trailer preview's remind-me. */
    val remindMeFeature = Feature(values, "remind_me")

    /** A live stream's request-to-join strip, and whether the viewer's streams are on streams v2 (the viewer's creation config). */
    val requestOnJoinStreamEntityFeature = Feature(values, "request_on_join_stream")
    val streamsV2Feature = Feature(values, "streams_v2")
}

/** The platform's backends: whether its calls go to the backend-for-frontend on the updated CDN. */
class PlatformFeatureRegistry(values: Map<String, String>) {
    private val bff = Feature(values, "bff")
    val updatedCdn = Feature(values, "updated_cdn")
    fun bffFeature() = bff
}

/** The stream's product tiles: whether they show, and how long (ms) their first fetch waits. */
class ProductTilesFeatureRegistry(values: Map<String, String>) {
    private val feature = Feature(values, "product_tiles")
    val fetchDelay = Feature(values, "product_tiles_fetch_delay")
    fun getFeature() = feature
}

/** The live screens' switch that hides the stream's commerce widgets when on. */
class ToggleFeatureRegistry(values: Map<String, String>) {
    private val feature = Feature(values, "live_commerce_toggle")
    fun getFeature() = feature
}
