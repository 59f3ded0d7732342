package glance.internal.content.sdk.bubbles

import androidx.sqlite.db.SimpleSQLiteQuery
import glance.content.sdk.model.Attribution
import glance.content.sdk.model.bubbles.BubbleContent
import glance.content.sdk.model.bubbles.BubbleGlanceContent
import glance.content.sdk.model.bubbles.BubbleProperties
import glance.internal.content.sdk.store.room.glance.dao.GlanceDao
import glance.internal.content.sdk.store.room.glance.entity.GlanceEntity

/**
 * The bubbles of the stored glances and the glances of each bubble.
 */
interface BubbleRepository {
    /**
     * The bubbles that have live glances, newest first; null filters are not applied. The store
     * holds no partner glances, so canFetchPartnerGlance changes nothing here.
     */
    suspend fun getBubbleProperties(
        bubbleIds: List<String>?,
        languageIds: List<String>?,
        limit: Int?,
        canFetchPartnerGlance: Boolean
    ): List<BubbleProperties>

    /** The live glances of the bubble, newest first, with peekGlanceId (when given) in front. */
    suspend fun getBubbleContent(bubble: BubbleProperties, peekGlanceId: String?): BubbleContent
}

/**
 * BubbleRepository over the content SDK's glance table (the glances' BUBBLE_ID).
 */
class BubbleRepositoryImpl(private val glanceDao: GlanceDao) : BubbleRepository {

    private fun liveGlances(): List<GlanceEntity> {
        val now = System.currentTimeMillis()
        return glanceDao.getGlancesByQueryList(SimpleSQLiteQuery(
            "SELECT * FROM GLANCE_ENTITY WHERE BUBBLE_ID IS NOT NULL AND START_TIME <= ? AND END_TIME > ? ORDER BY RECEIVED_AT DESC",
            arrayOf(now, now)
        ))
    }

    override suspend fun getBubbleProperties(
        bubbleIds: List<String>?,
        languageIds: List<String>?,
        limit: Int?,
        canFetchPartnerGlance: Boolean
    ): List<BubbleProperties> = liveGlances()
        .filter { (bubbleIds == null || it.bubbleId in bubbleIds) && (languageIds == null || it.languageId in languageIds) }
        .mapNotNull { it.bubbleId }
        .distinct()
        .let { if (limit != null) it.take(limit) else it }
        .map { BubbleProperties(it) }

    override suspend fun getBubbleContent(bubble: BubbleProperties, peekGlanceId: String?): BubbleContent {
        val glances = liveGlances().filter { it.bubbleId == bubble.id }.sortedByDescending { it.glanceId == peekGlanceId }
        return BubbleContent(bubble, glances.mapNotNull { it.toBubbleGlance() })
    }

    /** Glances stored without a peek can't be shown in a bubble. */
    private fun GlanceEntity.toBubbleGlance(): BubbleGlanceContent? {
        val content = glanceContent
        val peek = content.peek ?: return null
        val peekData = content.peekData ?: return null
        return BubbleGlanceContent(
            glanceId = glanceId,
            type = glanceType,
            source = content.source.orEmpty(),
            startTime = startTime,
            peek = peek,
            peekData = peekData,
            attribution = Attribution(null, null),
            isFallback = isFallback,
            isFeatureBank = isFeatureBankWorthy == true,
            servingId = servingId,
            ctaViewConfig = content.ctaViewConfig,
            isPlaystoreCampaign = content.isPlaystoreCampaign,
            backPressDestination = content.backPressDestination,
            canShowKeyboard = content.isKeyboardAllowed == true,
        )
    }
}
