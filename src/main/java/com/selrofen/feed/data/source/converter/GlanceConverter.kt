/*
 * Turns a glance received from the REST API into a FeedGlance after checking that its required
 * parts are present, and also builds a FeedGlance from stored bubble content. toGlanceModel first
 * validates inside a try block, where any failure discards the glance, then maps each field,
 * filling defaults for nullable flags and fixed values for the rest. Image fields go through an
 * ImageSizeResolver and then toGlanceImage, which pairs the chosen size's url with the source
 * image's id. No state is shared between the functions.
 */
package com.selrofen.feed.data.source.converter

import com.selrofen.feed.data.source.model.FeedGlance
import com.selrofen.feed.exception.InvalidGlanceException
import com.selrofen.feed.utils.ImageSizeResolver

import glance.content.sdk.model.Attribution
import glance.content.sdk.model.DislikeProperty
import glance.content.sdk.model.ViewabilityDetails
import glance.content.sdk.model.bubbles.BubbleGlanceContent
import glance.content.sdk.model.bubbles.GlanceImage
import glance.internal.sdk.transport.rest.api.model.CtaType
import glance.internal.sdk.transport.rest.api.model.Glance
import glance.internal.sdk.transport.rest.api.model.GlanceType
import glance.internal.sdk.transport.rest.api.model.PeekType
import glance.internal.sdk.transport.rest.api.model.SupportedImageSize
import glance.internal.sdk.transport.rest.RestModelMapper

import java.util.concurrent.TimeUnit

/**
 * Returns null when apiGlance is null or fails any check, otherwise a FeedGlance whose
 * onlineGlance is true.
 */
fun toGlanceModel(apiGlance: Glance?, imageSizeSelector: ImageSizeResolver): FeedGlance? {
    var validGlance: Glance? = apiGlance
    try {
        // With a null apiGlance the !! throws here, and the catch below turns that into a null
        // result.
        val glanceId: String = validGlance!!.id

        // Required fields; a missing one makes the glance invalid
        if (validGlance.image == null)
            throw InvalidGlanceException(glanceId, "image_null")
        if (validGlance.renderProperty == null)
            throw InvalidGlanceException(glanceId, "render_property_null")
        // A null isShareable counts as shareable, so a glance with isShareable null and no
        // shareUrl is rejected; only an explicit false lets shareUrl be missing.
        if ((validGlance.isShareable ?: true) && validGlance.shareUrl == null)
            throw InvalidGlanceException(glanceId, "share_url_null")
        if (validGlance.glanceInteractionDetails == null)
            throw InvalidGlanceException(glanceId, "interaction_data_null")
        if (validGlance.peekData == null)
            throw InvalidGlanceException(glanceId, "peek_data_null")
        if (validGlance.peek == null)
            throw InvalidGlanceException(glanceId, "peek_null")

        // Attribution, when present, needs a text
        if (validGlance.attribution != null && validGlance.attribution.text == null)
            throw InvalidGlanceException(glanceId, "attribution_text_null")

        // A null peek type throws here and is caught like the checks above, so the glance is
        // dropped.
        when (validGlance.peek.type!!) {
            PeekType.ARTICLE -> {
                if (validGlance.peek.articlePeek == null)
                    throw InvalidGlanceException(glanceId, "article_peek_null")

                val cta = validGlance.peek.articlePeek.cta
                // Only an INSTALL_APP cta needs appMeta; a null cta makes ctaType null, so the
                // check passes.
                if (cta?.ctaType == CtaType.INSTALL_APP && cta?.appCta?.appMeta == null)
                    throw InvalidGlanceException(glanceId, "article_app_meta_null")
            }

            PeekType.NATIVE_VIDEO -> {
                if (validGlance.peek.nativeVideoPeek == null)
                    throw InvalidGlanceException(glanceId, "native_video_peek_null")

                val cta = validGlance.peek.nativeVideoPeek.cta
                if (cta?.ctaType == CtaType.INSTALL_APP && cta?.appCta?.appMeta == null)
                    throw InvalidGlanceException(glanceId, "native_app_meta_null")
            }
            // A web peek only needs webPeek to be present, with no cta check.
            PeekType.WEBPEEK -> {
                if (validGlance.peek.webPeek == null)
                    throw InvalidGlanceException(glanceId, "web_peek_null")
            }
        }
    } catch (exc: Exception) {
        // Every Exception lands here, InvalidGlanceException and null-pointer failures alike, so
        // the reason string is not passed on and the caller sees only null.
        validGlance = null
    }
    val model = if (validGlance != null) {
        val id = validGlance.id
        // NATIVE_VIDEO maps to 4 and ARTICLE to 1; any other peek type throws here, outside the
        // try, so the exception reaches the caller instead of yielding null.
        val type = when (validGlance.peek?.type) {
            PeekType.NATIVE_VIDEO -> 4
            PeekType.ARTICLE -> 1
            else -> throw IllegalArgumentException("Unknown peek type")
        }
        val source = validGlance.source
        val isSponsored = validGlance.type == GlanceType.SPONSORED
        // The API gives seconds; for example 90 becomes 90000.
        val startTime = TimeUnit.SECONDS.toMillis(validGlance.startsAtInSecs)
        // A null count becomes 0L; the same holds for the share and view counts.
        val likeCount = validGlance.glanceInteractionDetails?.likeCount ?: 0L
        val shareCount = validGlance.glanceInteractionDetails?.shareCount ?: 0L
        val viewCount = validGlance.glanceInteractionDetails?.viewCount ?: 0L
        // Set to 7000 whatever the API sends.
        val duration: Long = 7000
        val peek = RestModelMapper.toPeek(validGlance.peek)
        val peekData = RestModelMapper.toPeekData(validGlance.peekData, null)
        // This is let without a safe call, so an Attribution is built even when the glance has
        // none, holding null text and link.
        val attribution = validGlance.attribution.let {
            Attribution(it?.text, it?.link)
        }
        val shareUrl = validGlance.shareUrl
        val isHomeScreenWorthy = validGlance.homescreenWorthy
        val isFallback = false
        val isShareable = validGlance.isShareable ?: true
        // Viewability details are made only when both validationUrl and verificationParam are
        // present; vendorKey may be null.
        val viewabilityDetails = validGlance.omsdkDetails?.let {
            if (it.validationUrl != null && it.verificationParam != null) {
                ViewabilityDetails(
                    it.validationUrl, it.verificationParam,
                    it.vendorKey
                )
            } else {
                null
            }
        }
        val canShowKeyboard = validGlance.allowKeyboard ?: false
        val isFeatureBank = validGlance.featureBankWorthy ?: false
        val isDynamicOverlay = validGlance.dynamicOverlay ?: false
        val glanceCreator = validGlance.glanceCreator
        val ctaViewConfig = RestModelMapper.toCtaViewConfig(validGlance.ctaViewConfig)
        val appOpenNudgeConfig = RestModelMapper.toAppOpenNudgeConfig(validGlance.appOpenNudgeConfig)
        val ociNotificationConfig = RestModelMapper.toOciNotificationConfig(validGlance.ociNotificationConfig)
        val brandLogoUrl: String? = null
        val useUnlockNudge = validGlance.useUnlockNudge ?: false
        // Minimum durations are collected into a set, so beacons with 2, 2 and 5 seconds give {2,
        // 5}; no beacons give null.
        val videoViewDurations =
            validGlance.beacons?.videoViewedBeacons?.map { it.minDurationInSecs }
                ?.toSet()
        val glanceViewDurations =
            validGlance.beacons?.glanceViewedBeacons?.map { it.minDurationInSecs }
                ?.toSet()
        // The id comes from the source image and is read only when resolve returned a size; a null
        // from resolve leaves the image null.
        val image = imageSizeSelector.resolve(validGlance.image, 100)?.toGlanceImage(validGlance.image!!.id)
        val overlayImage = imageSizeSelector.resolve(validGlance.overlayImage, 100)?.toGlanceImage(validGlance.overlayImage!!.id)
        // Copied field by field only when the API sends a dislike property.
        val dislikeProperty = validGlance.dislikeProperty?.run {
            DislikeProperty(isDislikeEnabled, options, isUndoEnabled)
        }
        val peekImage = imageSizeSelector.resolve(validGlance.peekImage, 100)?.toGlanceImage(validGlance.peekImage!!.id)
        val isFeedbackEnb = validGlance.isFeedbackEnb ?: false
        // Fixed values follow: never a Play Store campaign, creative not clickable, no serving id,
        // and always marked as an online glance.
        val isPlaystoreCampaign = false
        val backPressDestination = validGlance.backPressDestination
        val isCreativeClickable = false
        // A missing flag means the summary is shown.
        val showSummary = validGlance.isShowSummary ?: true
        val servingId = null
        val onlineGlance = true

        // Arguments are positional, so the order must match the FeedGlance constructor; the three
        // Long counts share a type and would swap silently if reordered.
        FeedGlance(
            id!!,
            type,
            source!!,
            isSponsored,
            startTime,
            likeCount,
            viewCount,
            shareCount,
            duration,
            peek!!,
            peekData,
            attribution,
            shareUrl,
            isHomeScreenWorthy!!,
            isFallback,
            isShareable,
            viewabilityDetails,
            canShowKeyboard,
            isFeatureBank,
            isDynamicOverlay,
            glanceCreator,
            ctaViewConfig,
            appOpenNudgeConfig,
            ociNotificationConfig,
            brandLogoUrl,
            useUnlockNudge,
            videoViewDurations,
            glanceViewDurations,
            image,
            overlayImage,
            dislikeProperty,
            peekImage,
            isFeedbackEnb,
            isPlaystoreCampaign,
            backPressDestination,
            isCreativeClickable,
            showSummary,
            servingId,
            onlineGlance
        )
    } else null
    // Null here means the glance was rejected during validation.
    return model
}

/**
 * Copies fields one to one; onlineGlance is false here (a stored glance), while toGlanceModel
 * always sets it to true.
 */
fun BubbleGlanceContent.toBubbleModel() = FeedGlance(
    glanceId = glanceId,
    type = type,
    source = source,
    isSponsored = isSponsored,
    startTime = startTime,
    likeCount = likeCount,
    shareCount = shareCount,
    viewCount = viewCount,
    duration = duration,
    peek = peek,
    peekData = peekData,
    attribution = attribution,
    shareUrl = shareUrl,
    isHomeScreenWorthy = isHomeScreenWorthy,
    isFallback = isFallback,
    isShareable = isShareable,
    viewabilityDetails = viewabilityDetails,
    canShowKeyboard = canShowKeyboard,
    isFeatureBank = isFeatureBank,
    isDynamicOverlay = isDynamicOverlay,
    glanceCreator = glanceCreator,
    ctaViewConfig = ctaViewConfig,
    appOpenNudgeConfig = appOpenNudgeConfig,
    ociNotificationConfig = ociNotificationConfig,
    brandLogoUrl = brandLogoUrl,
    useUnlockNudge = useUnlockNudge,
    videoViewDurations = videoViewDurations,
    glanceViewDurations = glanceViewDurations,
    storyImage = storyImage,
    overlayImage = overlayImage,
    dislikeProperty = dislikeProperty,
    peekImage = peekImage,
    isFeedbackEnb = isFeedbackEnb,
    isPlaystoreCampaign = isPlaystoreCampaign,
    backPressDestination = backPressDestination,
    isCreativeClickable = isCreativeClickable,
    showSummary = showSummary,
    servingId = servingId,
    onlineGlance = false
)

/**
 * Only the url of the chosen size is kept; the id comes from the caller rather than from the size.
 */
fun SupportedImageSize.toGlanceImage(id: String): GlanceImage = GlanceImage(url, id)
