/*
 * Jackson models for the nested JSON of an online feed glance. Every class ignores unknown keys,
 * and every field has a default, so a missing key keeps its null, empty or zero default instead of
 * failing. A type enum says which field of a peek or CTA holds its content. The loosely shaped
 * parts are kept as raw maps: the web peek, app meta, product tiles and CTA display.
 */
package glance.internal.sdk.transport.rest.api.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

// The parts of an online feed glance (Glance's online feed fields); RestModelMapper turns them into the content model.

enum class GlanceType { REGULAR, SPONSORED }

/**
 * Names which of PeekDto's peek fields is filled. With Jackson's default settings, an enum name
 * that is not listed fails deserialization.
 */
enum class PeekType { ARTICLE, NATIVE_VIDEO, WEBPEEK }

/**
 * Says whether CtaDto's appCta or openUrlCta holds the call to action.
 */
enum class CtaType { OPEN_URL, INSTALL_APP }

/** An image in the sizes the backend serves it in. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Image(val id: String = "", val supportedImages: List<SupportedImageSize>? = null)

/**
 * One rendition of an Image; a width or height of 0 means the key was absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SupportedImageSize(val url: String = "", val width: Int = 0, val height: Int = 0)

/**
 * type says which peek field applies. webPeek stays untyped: nested objects become maps and arrays
 * become lists.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PeekDto(
    val type: PeekType? = null,
    val articlePeek: ArticlePeekDto? = null,
    val nativeVideoPeek: NativeVideoPeekDto? = null,
    val webPeek: Map<String, Any?>? = null,
)

/**
 * Article peek: its summary text and an optional CTA.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ArticlePeekDto(val summary: String? = null, val cta: CtaDto? = null)

/**
 * Video peek: it shares the CtaDto shape with ArticlePeekDto and adds the video's URL.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class NativeVideoPeekDto(val cta: CtaDto? = null, val videoUrl: String? = null, val summary: String? = null)

/**
 * Only the field matching ctaType is expected to be set; the other stays null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CtaDto(val ctaType: CtaType? = null, val appCta: AppCtaDto? = null, val openUrlCta: OpenUrlCtaDto? = null)

/** An OPEN_URL call to action: the page it opens, whether it is disabled while the phone is offline, its product tiles, its button's text and colours. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class OpenUrlCtaDto(val url: String? = null, val disableOnOffline: Boolean? = null, val productTiles: Map<String, Any?>? = null,
    val ctaDisplay: Map<String, Any?>? = null)

/**
 * appMeta keeps the app's JSON as it arrived, without mapping it to a typed class.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class AppCtaDto(val appMeta: Map<String, Any?>? = null)

/**
 * Display strings for the peek; the colours stay the backend's strings and are not parsed here.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PeekDataDto(
    val title: String? = null,
    val ctaText: String? = null,
    val ctaBgColor: String? = null,
    val ribbonBgColor: String? = null,
    val sourceName: String? = null,
    val shortUrl: String? = null,
)

@JsonIgnoreProperties(ignoreUnknown = true)
data class AttributionDto(val text: String? = null, val link: String? = null)

/**
 * These counters are nullable, so an absent count stays null rather than 0, unlike
 * InteractionResponse's counters.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class GlanceInteractionDetailsDto(val likeCount: Long? = null, val shareCount: Long? = null, val viewCount: Long? = null)

@JsonIgnoreProperties(ignoreUnknown = true)
data class OmsdkDetailsDto(val validationUrl: String? = null, val verificationParam: String? = null, val vendorKey: String? = null)

/**
 * Either list may be null when the glance defines no beacons of that kind.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class BeaconsDto(val videoViewedBeacons: List<ViewedBeaconDto>? = null, val glanceViewedBeacons: List<ViewedBeaconDto>? = null)

/**
 * minDurationInSecs is 0 when the key is absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ViewedBeaconDto(val minDurationInSecs: Int = 0)

/**
 * options holds the dislike reasons as plain strings.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DislikePropertyDto(val isDislikeEnabled: Boolean? = null, val options: List<String>? = null, val isUndoEnabled: Boolean? = null)

/**
 * height is a Float and stays null when the key is absent, so null can be told apart from an
 * explicit 0.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CtaViewConfigDto(
    val height: Float? = null,
    val isFullScreen: Boolean? = null,
    val hideCrossIcon: Boolean? = null,
    val removeTopPadding: Boolean? = null,
    val isDraggable: Boolean? = null,
    val canShowTitle: Boolean? = null,
)

/**
 * nudgeMode is an int whose values are not given names here.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class AppOpenNudgeConfigDto(val showNudge: Boolean? = null, val nudgeMode: Int? = null, val webUrl: String? = null)

/**
 * A wrapper that holds only the app-open notification's settings.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class OciNotificationConfigDto(val appOpenNotificationConfig: AppOpenNotificationConfigDto? = null)

/**
 * Every field is optional; enabled may be null as well as true or false.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class AppOpenNotificationConfigDto(
    val enabled: Boolean? = null,
    val title: String? = null,
    val description: String? = null,
    val iconUrl: String? = null,
    val ctaText: String? = null,
)
