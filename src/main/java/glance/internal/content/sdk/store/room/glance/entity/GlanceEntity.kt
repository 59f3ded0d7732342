/*
 * Holds one stored glance as a mutable object. Every field is a var, so counters, render times and
 * scores can be changed in place before the entity is written again. It carries two content
 * fields: glance, which may be null, and glanceContent, which may not.
 */
package glance.internal.content.sdk.store.room.glance.entity

import glance.content.sdk.model.GlanceContent

/**
 * One row of GLANCE_ENTITY: a stored glance with its schedule, render counters and caps, scores
 * and its content. Times are epoch milliseconds. weeklySchedule maps Calendar.DAY_OF_WEEK to the
 * slots of that day.
 */
class GlanceEntity(
    var glanceId: String,
    var glance: GlanceContent?,
    var startTime: Long,
    var endTime: Long,
    var createdAt: Long,
    var lastRenderedAt: Long?,
    var renderCount: Int,
    var downloadState: Int?,
    var priority: Int,
    var imageId: String,
    var glanceType: Int,
    var isFallback: Boolean,
    var stickinessCount: Int?,
    var renderProperty: Int,
    var dailyRenderCap: Int?,
    var weeklyRenderCap: Int?,
    var dailyRenderCount: Int?,
    var dayStartTime: Long?,
    var weeklyRenderCount: Int?,
    var weekStartTime: Long?,
    var languageId: String?,
    var lastRenderedAtLockScreen: Long?,
    var lastRenderedAtBinge: Long?,
    var lastRenderedAtRewarded: Long?,
    var lastRenderedAtGameSplash: Long?,
    var scoreLockScreen: Float?,
    var scoreBinge: Float?,
    var adScore: Float,
    var glanceContent: GlanceContent,
    var isFeatureBankWorthy: Boolean?,
    var lastRenderedAtHighlights: Long?,
    var firstRenderedAtHighlights: Long?,
    var userNetworkType: Int,
    var receivedAt: Long,
    var isHighlightsContent: Boolean?,
    var isChildSafe: Boolean?,
    var adCoefficientBinge: Int?,
    var adCoefficientLs: Int?,
    var isTimeTargetingEnabled: Boolean,
    var weeklySchedule: Map<Int, List<TimeSlot>>?,
    var skipSlumberCheck: Boolean?,
    var packageNameForInstallCheck: String?,
    var ecpm: Float?,
    var servingId: String?
) {
    /**
     * Declared in the body rather than the constructor, so GlanceDao_Impl sets it after building
     * the entity and stores it in BUBBLE_ID.
     */
    var bubbleId: String? = null
    /**
     * Not among the columns GlanceDao_Impl writes, so an entity read back from the database starts
     * at 0.
     */
    var lastCreativeIndex: Int = 0
    /**
     * Also not written, so an entity read back from the database has null here.
     */
    var lastCreativeAssetId: String? = null
}
