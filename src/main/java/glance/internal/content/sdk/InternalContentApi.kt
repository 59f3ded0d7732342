package glance.internal.content.sdk

import android.net.Uri
import glance.content.sdk.model.GlanceCategory
import glance.content.sdk.model.ShareInfo
import kotlinx.coroutines.flow.Flow

/**
 * The content store as the highlights feed asks it (BubbleViewModel): unseen counts, likes, a glance's
 * images and assets, its categories, share data and the interactions to sync.
 */
interface InternalContentApi {
    fun getUnseenGlanceCount(): Int
    fun observeUnseenGlanceCount(): Flow<Int>
    fun updateLikeState(glanceId: String?, liked: Boolean)
    fun isGlanceLiked(glanceId: String?): Boolean
    fun getBackgroundImageUri(bubbleId: String?, glanceId: String): Uri?
    fun getImageDownloadUri(url: String?, size: Int): Uri?
    fun getImageLocalUri(url: String?, size: Int): Uri?
    fun getAssetUri(assetId: String?): Uri?
    fun getGlanceAssetUri(assetType: Int, glanceId: String?): Uri?
    fun addHighInterestGlance(glanceId: String, interactionCount: Int)
    fun getCategoriesForGlance(glanceId: String?): List<GlanceCategory>
    /** Whether the user likes the bubble's category (subscribed to it). */
    fun isBubbleLiked(categoryId: String?): Boolean
    fun getShareData(glanceId: String?, shareUrl: String?): ShareInfo?
    fun updateAgeData()
    fun updateGenderData()
    fun cleanupDislikedGlances()
    fun syncInteractions()
}
