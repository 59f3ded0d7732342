package glance.internal.sdk.transport.rest.api.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import glance.content.sdk.model.GlanceCreator

/**
 * Body of GET api/v1/glance/data/{userId}: glances to add or update, ids to remove, and the bubbles
 * the glances belong to.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class GlanceBatchResponse(
    val removeGlances: List<String>? = null,
    val glances: List<Glance> = emptyList(),
    val bubbles: List<BubbleDetails>? = null,
)

@JsonIgnoreProperties(ignoreUnknown = true)
data class Glance(
    val id: String = "",
    val bubbleId: String? = null,
    val title: String? = null,
    val updatedAtInSecs: Long = 0,
    val categories: List<String>? = null,
    val languageId: String? = null,
    /** A sponsored glance's GAM PG ad unit (GamPgAdManager requests its ad). */
    val gamPgAdUnitId: String? = null,
    // The online feed's fields (OnlineFeedApi); the content sync reads only the ones above.
    val source: String? = null,
    val type: GlanceType? = null,
    val startsAtInSecs: Long = 0,
    val image: Image? = null,
    val overlayImage: Image? = null,
    val peekImage: Image? = null,
    val renderProperty: Int? = null,
    val peek: PeekDto? = null,
    val peekData: PeekDataDto? = null,
    val attribution: AttributionDto? = null,
    val glanceInteractionDetails: GlanceInteractionDetailsDto? = null,
    val isShareable: Boolean? = null,
    val shareUrl: String? = null,
    val homescreenWorthy: Boolean? = null,
    val omsdkDetails: OmsdkDetailsDto? = null,
    val allowKeyboard: Boolean? = null,
    val featureBankWorthy: Boolean? = null,
    val dynamicOverlay: Boolean? = null,
    val glanceCreator: GlanceCreator? = null,
    val ctaViewConfig: CtaViewConfigDto? = null,
    val appOpenNudgeConfig: AppOpenNudgeConfigDto? = null,
    val ociNotificationConfig: OciNotificationConfigDto? = null,
    val useUnlockNudge: Boolean? = null,
    val beacons: BeaconsDto? = null,
    val dislikeProperty: DislikePropertyDto? = null,
    val isFeedbackEnb: Boolean? = null,
    val backPressDestination: Int? = null,
    val isShowSummary: Boolean? = null,
)

@JsonIgnoreProperties(ignoreUnknown = true)
data class BubbleDetails(
    val id: String = "",
    val title: String? = null,
)
