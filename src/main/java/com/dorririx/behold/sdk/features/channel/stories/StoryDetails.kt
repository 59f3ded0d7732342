package com.dorririx.behold.sdk.features.channel.stories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/** One story of a channel's page, as the partner API's stories list gives it. */
@Serializable
data class StoryDetails(
    val id: String,
    val media: MediaDetails? = null,
    val summary: String? = null,
    val owner: StoryOwner = StoryOwner(),
    val likeInfo: LikeInfo? = null,
    val likes: LikeCount? = null,
    val interaction: StoryInteraction? = null,
    val shareMedia: MediaLink? = null,
    val downloadMedia: MediaLink? = null,
    val productLink: ProductLink? = null,
) {
    /** Set on the first story of the bundled offline page. */
    @Transient
    var offlineId: String? = null
}

@Serializable
data class StoryOwner(val userName: String? = null, val profileUri: String? = null)

@Serializable
data class LikeInfo(var isLiked: Boolean = false)

@Serializable
data class LikeCount(val count: String? = null)

@Serializable
data class StoryInteraction(val id: String? = null, var isLiked: Boolean = false)

@Serializable
data class MediaLink(val url: String, val text: String? = null)

@Serializable
data class ProductLink(val url: String, val isExternal: Boolean = false)

/** A story's media: a video or an image, told apart by the JSON's "type". */
@Serializable
sealed class MediaDetails {
    /** Where the media file is served. */
    abstract val url: String
}

@Serializable
@SerialName("video")
data class VideoDetails(val videoUrl: VideoUrl) : MediaDetails() {
    override val url: String get() = videoUrl.url
}

@Serializable
@SerialName("image")
data class ImageDetails(val imageUrl: String) : MediaDetails() {
    override val url: String get() = imageUrl
}

/** The original `.org.mp4` url and the renditions that replace its suffix. */
@Serializable
data class VideoUrl(val url: String, val renditions: Renditions = Renditions())

@Serializable
data class Renditions(val mediaUrls: List<String> = listOf(".org.mp4"))

@Serializable
data class StoriesResponse(val data: StoriesData, val meta: StoriesMeta = StoriesMeta())

@Serializable
data class StoriesData(val stories: List<StoryDetails> = emptyList())

@Serializable
data class StoriesMeta(val pagination: Pagination = Pagination())

/** nextUrl is relative to the backend's base url; null on the last page. */
@Serializable
data class Pagination(val nextUrl: String? = null)
