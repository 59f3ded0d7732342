/*
 * Holds one glance's display, engagement and ad data as a record for the feed, passing 0 to
 * FeedModelBase for every instance. As a data class with every property in the primary
 * constructor, it gets equals, hashCode, copy and componentN functions over all fields, so two
 * FeedGlance objects with matching fields compare equal.
 */
package com.selrofen.feed.data.source.model

import glance.content.sdk.model.Attribution
import glance.content.sdk.model.CtaViewConfig
import glance.content.sdk.model.DislikeProperty
import glance.content.sdk.model.GlanceCreator
import glance.content.sdk.model.Peek
import glance.content.sdk.model.PeekData
import glance.content.sdk.model.ViewabilityDetails
import glance.content.sdk.model.bubbles.GlanceImage
import glance.internal.sdk.config.AppOpenNudgeConfig
import glance.internal.sdk.config.OciNotificationConfig

/**
 * The nullable Booleans isPlaystoreCampaign and isCreativeClickable carry three states, so code
 * reading them must treat null apart from false; videoViewDurations and glanceViewDurations are
 * nullable sets, so null and an empty set are distinct values.
 */
data class FeedGlance(
    val glanceId: String,
    val type: Int,
    val source: String,
    val isSponsored: Boolean,
    val startTime: Long,
    val likeCount: Long,
    val viewCount: Long,
    val shareCount: Long,
    val duration: Long,
    val peek: Peek,
    val peekData: PeekData,
    val attribution: Attribution,
    val shareUrl: String?,
    val isHomeScreenWorthy: Boolean,
    val isFallback: Boolean,
    val isShareable: Boolean,
    val viewabilityDetails: ViewabilityDetails?,
    val canShowKeyboard: Boolean,
    val isFeatureBank: Boolean,
    val isDynamicOverlay: Boolean,
    val glanceCreator: GlanceCreator?,
    val ctaViewConfig: CtaViewConfig?,
    val appOpenNudgeConfig: AppOpenNudgeConfig?,
    val ociNotificationConfig: OciNotificationConfig?,
    val brandLogoUrl: String?,
    val useUnlockNudge: Boolean,
    val videoViewDurations: Set<Int>?,
    val glanceViewDurations: Set<Int>?,
    val storyImage: GlanceImage?,
    val overlayImage: GlanceImage?,
    val dislikeProperty: DislikeProperty?,
    val peekImage: GlanceImage?,
    val isFeedbackEnb: Boolean,
    val isPlaystoreCampaign: Boolean?,
    val backPressDestination: Int?,
    val isCreativeClickable: Boolean?,
    val showSummary: Boolean,
    val servingId: String?,
    val onlineGlance: Boolean
) : FeedModelBase(0)
