package glance.internal.content.sdk.bubbles

import androidx.sqlite.db.SimpleSQLiteQuery
import glance.content.sdk.model.Attribution
import glance.content.sdk.model.Peek
import glance.content.sdk.model.bubbles.BubbleContent
import glance.content.sdk.model.bubbles.BubbleGlanceContent
import glance.content.sdk.model.bubbles.BubbleProperties
import glance.internal.content.sdk.store.room.glance.dao.GlanceDao
import glance.internal.content.sdk.store.room.glance.entity.GlanceEntity
import glance.ui.sdk.bubbles.models.BubbleGlance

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
class BubbleRepositoryImpl(private val glanceDao: GlanceDao) : BubbleStore {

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

    // BubbleStore: the highlights feed's reads. Sponsored glances are the stored ones of type 5.
    private fun sponsoredBubbles(): List<BubbleProperties> = liveGlances().filter { it.glanceType == SPONSORED }
        .mapNotNull { it.bubbleId }.distinct().map { BubbleProperties(it) }

    /** The sponsored bubbles; the store keeps no frequency caps for them. */
    override fun getHighlightsSponsoredContent(): BubbleStore.SponsoredContent =
        BubbleStore.SponsoredContent(sponsoredBubbles(), emptyMap())

    override fun getAllSponsoredContent(): Map<String, BubbleProperties> = sponsoredBubbles().associateBy { it.id }

    /** The next of the sponsored glance's creatives is shown next time. */
    override fun incrementSponsoredBackgroundIndex(glanceId: String) {
        val entity = glanceDao.getGlanceEntity(glanceId) ?: return
        entity.lastCreativeIndex++
        glanceDao.updateGlance(entity)
    }

    /** A bubble whose glances the feed found all gone leaves the store's ended glances behind. */
    override fun maybeRemoveBubble(properties: BubbleProperties, glances: List<BubbleGlance>?) {
        if (glances.isNullOrEmpty()) {
            val now = System.currentTimeMillis()
            glanceDao.getGlancesByQueryList(SimpleSQLiteQuery("SELECT * FROM GLANCE_ENTITY WHERE BUBBLE_ID = ? AND END_TIME <= ?",
                arrayOf(properties.id, now))).forEach { glanceDao.deleteGlance(it.glanceId) }
        }
    }

    override fun getGlancesForBubble(properties: BubbleProperties?): List<BubbleGlance> =
        liveGlances().filter { properties == null || it.bubbleId == properties.id }
            .mapNotNull { e -> e.toBubbleGlance()?.let { BubbleGlance(it.glanceId, it.type, it.peekData.title, it) } }

    /** The given bubbles that still have live glances, in their order. */
    override fun getHighlightsContent(bubbles: List<BubbleProperties>): List<BubbleProperties> {
        val live = liveGlances().mapNotNull { it.bubbleId }.toSet()
        return bubbles.filter { it.id in live }
    }

    /** Glances stored without their peek's data can't be shown in a bubble; one without a peek shows that data. */
    private fun GlanceEntity.toBubbleGlance(): BubbleGlanceContent? {
        val content = glanceContent
        val peek = content.peek ?: Peek()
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
            dislikeProperty = content.dislikeProperty,
        )
    }

    private companion object {
        const val SPONSORED = 5
    }
}
