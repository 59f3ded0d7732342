package com.dorririx.lib_explore_live_api.data

/**
 * One entry of the explore feed: a section (type, title, header, its first streams in [items] and
 * the key of their next page in [entities]) or a stream card (image, poster gradient, creator, status).
 */
data class LiveStreamInfo(
    val id: String,
    val title: String? = null,
    val type: String? = null,
    val connectionId: String? = null,
    val header: SectionHeaderDetails? = null,
    val items: List<LiveStreamInfo>? = null,
    val entities: ExplorePageKey? = null,
    val imageUrl: String? = null,
    val bigSqImgUrl: String? = null,
    val posterGradient: LivePosterGradient? = null,
    val streamStatus: String? = null,
    val streamType: String? = null,
    val streamTime: String? = null,
    val viewerCount: Int? = null,
    val userName: String? = null,
    val creatorName: String? = null,
    val creatorImageUrl: String? = null,
    val trendsName: String? = null,
    val deeplink: String? = null,
)

/** Colours (`#RRGGBB`) of the gradient under a card's text, and of its call-to-action bar when live or not. */
data class LivePosterGradient(
    val startColor: String? = null,
    val endColor: String? = null,
    val liveColor: String? = null,
    val nonLiveColor: String? = null,
)

/** What the explore list reads of a section's header for its impressions. */
interface ChannelHeaderPrefs {
    val sectionType: String?
    val countText: String?
    val connectionId: String?
}

data class SectionHeaderDetails(
    val title: String? = null,
    override val sectionType: String? = null,
    override val countText: String? = null,
    override val connectionId: String? = null,
) : ChannelHeaderPrefs

/**
 * The key of a page of the explore feed or of one section: [nextDataUri] is the path of the page to
 * load, [map] its query parameters.
 */
data class ExplorePageKey(
    val uri: String?,
    val nextDataUri: String?,
    val model: String? = null,
    val contentIndexTotalSize: Int? = null,
    val extras: Map<String, String>? = null,
    val time: Long? = null,
    val map: Map<String, String>? = null,
)
