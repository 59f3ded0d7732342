package glance.internal.content.sdk

import android.net.Uri
import glance.content.sdk.model.GlanceCategory
import glance.content.sdk.model.ShareInfo
import glance.internal.content.sdk.store.room.glance.entity.GlanceEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The content store as the highlights feed asks it (BubbleComponent2's contentRegistry() for the view
 * model's InternalContentApi), over the content manager's glance store: the stored glances' images,
 * categories and likes, the unseen count and the share data.
 */
class ContentRegistry(private val manager: GlanceContentManager2) : InternalContentApi {
    private val store get() = manager.glanceDataStore
    private val unseen by lazy { MutableStateFlow(getUnseenGlanceCount()) }
    private val highInterest = LinkedHashMap<String, Int>()

    private fun entity(glanceId: String?): GlanceEntity? = glanceId?.let { store.getGlanceEntityById(it) }

    /** The live glances not shown in the highlights yet. */
    override fun getUnseenGlanceCount(): Int = store.getAllLiveBingeGlanceIds(null, null)
        .count { entity(it)?.lastRenderedAtHighlights == null }

    override fun observeUnseenGlanceCount(): Flow<Int> = unseen

    override fun updateLikeState(glanceId: String?, liked: Boolean) {
        glanceId ?: return
        store.updateUserLike(liked, glanceId, "highlights")
    }

    override fun isGlanceLiked(glanceId: String?): Boolean = glanceId != null && store.isGlanceLiked(glanceId)

    /** A stored glance's image: its downloaded file, else the served URL. */
    override fun getBackgroundImageUri(bubbleId: String?, glanceId: String): Uri? = manager.getImageUri(0, glanceId)

    override fun getImageDownloadUri(url: String?, size: Int): Uri? = url?.takeIf { it.isNotEmpty() }?.let(Uri::parse)

    /** The image of the stored glance whose served URL this is, once downloaded. */
    override fun getImageLocalUri(url: String?, size: Int): Uri? =
        url?.let { u -> store.getGlanceEntriesByDownloadState(listOf(DOWNLOADED)).firstOrNull { it.glanceContent.imageUri == u } }
            ?.let { manager.getImageUri(size, it.glanceId) }

    override fun getAssetUri(assetId: String?): Uri? = assetId?.let { manager.getAssetUri(it) }

    /** Asset type 1 is the glance's image. */
    override fun getGlanceAssetUri(assetType: Int, glanceId: String?): Uri? =
        if (assetType == 1 && glanceId != null) manager.getImageUri(0, glanceId) else null

    override fun addHighInterestGlance(glanceId: String, interactionCount: Int) {
        synchronized(highInterest) { highInterest[glanceId] = interactionCount }
    }

    override fun getCategoriesForGlance(glanceId: String?): List<GlanceCategory> =
        glanceId?.let { store.getCategoriesForGlance(it) } ?: emptyList()

    override fun isBubbleLiked(categoryId: String?): Boolean =
        categoryId != null && categoryId in manager.getPreferredCategoryIds()

    /** What a share of the glance sends: its image, title and link. */
    override fun getShareData(glanceId: String?, shareUrl: String?): ShareInfo? {
        val glance = entity(glanceId) ?: return null
        return ShareInfo(null, manager.getImageUri(0, glance.glanceId), null, 0, null,
            glance.glanceContent.peekData?.title, shareUrl, null)
    }

    /** The age/gender the user gave go to the backend through the content manager's config transport. */
    override fun updateAgeData() = manager.updateAgeData()

    override fun updateGenderData() = manager.updateGenderData()

    override fun cleanupDislikedGlances() {
        unseen.value = getUnseenGlanceCount()
    }

    override fun syncInteractions() {
        unseen.value = getUnseenGlanceCount()
    }

    private companion object {
        const val DOWNLOADED = 4
    }
}
