/*
 * Declares the callbacks the explore page makes on its host. They cover retries that carry the
 * paging items, impressions and clicks for sections and tiles with their ranks passed as strings,
 * a nullable flow of layout flags, and attaching or removing a banner ad view.
 */
package com.dorririx.platform.explore.ui.fragment

import androidx.paging.compose.LazyPagingItems
import com.dorririx.bannerads_api.BannerAdsView
import com.dorririx.lib_explore_live_api.data.LiveStreamInfo
import kotlinx.coroutines.flow.Flow

/** What the explore page reports to its host: taps, impressions, retries and the banner ad's slot. */
interface ExploreTabListener {
    fun onSectionPaused()
    /**
     * Both retry callbacks receive paged items: onRetry gets the section list and onRetryClick
     * gets a row's items.
     */
    fun onRetry(sections: LazyPagingItems<LiveStreamInfo>)
    fun onRetryClick(items: LazyPagingItems<LiveStreamInfo>)
    fun onExploreLiveShown()
    fun sendSectionImpression(
        sectionType: String?, sectionRank: String?, numberOfItems: String?,
        sectionTitle: String, sectionId: String?, connectionId: String?
    )
    fun onTileClicked(item: LiveStreamInfo?, sectionId: String?, sectionType: String, tileRank: String, sectionRank: String?, sectionIID: String?)
    fun onTileViewed(sectionType: String, sectionRank: String?, tileRank: String, sectionIID: String?, item: LiveStreamInfo?)
    fun onLiveCardClick(item: LiveStreamInfo?, sectionId: String?, section: String?, tileRank: String, sectionRank: String, sectionIID: String?)
    fun onLiveCardImpression(section: String?, sectionRank: String, tileRank: String, sectionIID: String?, item: LiveStreamInfo)
    fun applyLayoutFlow(): Flow<Boolean>?
    fun attachBannerAd(view: BannerAdsView)
    fun removeBannerAd()
}
