package glance.content.sdk.model.bubbles

import glance.content.sdk.model.Attribution
import glance.content.sdk.model.CtaViewConfig
import glance.content.sdk.model.DislikeProperty
import glance.content.sdk.model.GlanceCreator
import glance.content.sdk.model.Peek
import glance.content.sdk.model.PeekData
import glance.content.sdk.model.ViewabilityDetails
import glance.internal.sdk.config.AppOpenNudgeConfig
import glance.internal.sdk.config.OciNotificationConfig

/**
 * A stored glance of a bubble (BubbleRepository.getBubbleContent); what the store does not hold keeps its default.
 */
data class BubbleGlanceContent(
    val glanceId: String,
    val type: Int,
    val source: String,
    val startTime: Long,
    val peek: Peek,
    val peekData: PeekData,
    val attribution: Attribution,
    val isFallback: Boolean,
    val isFeatureBank: Boolean,
    val servingId: String?,
    val isSponsored: Boolean = false,
    val likeCount: Long = 0,
    val shareCount: Long = 0,
    val viewCount: Long = 0,
    val duration: Long = 7000,
    val shareUrl: String? = null,
    val isHomeScreenWorthy: Boolean = false,
    val isShareable: Boolean = false,
    val viewabilityDetails: ViewabilityDetails? = null,
    val canShowKeyboard: Boolean = false,
    val isDynamicOverlay: Boolean = false,
    val glanceCreator: GlanceCreator? = null,
    val ctaViewConfig: CtaViewConfig? = null,
    val appOpenNudgeConfig: AppOpenNudgeConfig? = null,
    val ociNotificationConfig: OciNotificationConfig? = null,
    val brandLogoUrl: String? = null,
    val useUnlockNudge: Boolean = false,
    val videoViewDurations: Set<Int>? = null,
    val glanceViewDurations: Set<Int>? = null,
    val storyImage: GlanceImage? = null,
    val overlayImage: GlanceImage? = null,
    val dislikeProperty: DislikeProperty? = null,
    val peekImage: GlanceImage? = null,
    val isFeedbackEnb: Boolean = false,
    val isPlaystoreCampaign: Boolean? = null,
    val backPressDestination: Int? = null,
    val isCreativeClickable: Boolean? = null,
    val showSummary: Boolean = true,
)
