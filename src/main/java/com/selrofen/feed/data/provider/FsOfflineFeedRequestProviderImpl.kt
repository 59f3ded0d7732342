/*
 * Builds the first offline feed request and derives each following page from the previous page and
 * the glances it returned. initFeedRequest reads two limits through storeAdapter and starts paging
 * at zero. next advances paging, collects glance ids into pinnedIds and sets the footer and
 * include3P from one shared check on the glances. Each FeedPage returned by next should be passed
 * into the next call so ids keep adding up.
 */
package com.selrofen.feed.data.provider

import androidx.compose.animation.core.y
import com.selrofen.feed.data.source.model.FeedGlance
import com.selrofen.feed.presentation.models.FeedFooter
import com.selrofen.feed.presentation.models.FeedPage
import com.selrofen.feed.presentation.models.FeedPageInfo
import com.selrofen.feed.presentation.models.PagingConfig
import glance.internal.sdk.commons.AppPreferences
import glance.internal.sdk.commons.util.StoreAdapter
import glance.internal.sdk.config.SuspendContentConfigStore
import glance.ui.sdk.navigation.Navigator

internal class FsOfflineFeedRequestProviderImpl(
    storeAdapter: StoreAdapter,
    navigation: Navigator,
    prefs: AppPreferences,
    configStore: SuspendContentConfigStore,
) : BaseFeedRequestProvider(
    storeAdapter,
    navigation,
    prefs,
    configStore,
), FeedRequestProvider<FeedPage> {
    override suspend fun initFeedRequest(): FeedPage {
        val resultsPerApi = storeAdapter.read {
            androidx.compose.animation.m.c(10, it.offlineResultsPerApi)
        }
        val totalCap = storeAdapter.read {
            // Converted to Long because FeedPageInfo.totalCap takes a Long.
            androidx.compose.animation.m.c(3, it.offlineTotalCap).toLong()
        }
        val pagingConfig = PagingConfig(0, 0, resultsPerApi, 0)
        val footerItem =
            if (shouldAddFooter()) {
                FeedFooter(0)
            } else {
                null
            }
        val label = feedLabel
        // autoLoadMore is true only when there is no feed label.
        return FeedPage(
            pagingConfig = pagingConfig,
            footerItem = footerItem,
            feedPageInfo = FeedPageInfo(
                feedLabel = label,
                pinnedIds = null,
                autoLoadMore = label == null,
                include3P = true,
                true,
                totalCap = totalCap,
            ),
        )
    }

    override suspend fun next(feedPage: FeedPage, glances: List<Any>): FeedPage {
        // Only FeedGlance items give ids, but glances.size, which includes the other items, is
        // what advances paging.
        val ids = glances.filterIsInstance<FeedGlance>().map { it.id }
        val pagingConfig = nextPagingConfig(feedPage.pagingConfig, glances.size)
        val footerItem =
            if (shouldAddFooter() && y.w(glances)) {
                FeedFooter(pagingConfig.pageNo, false)
            } else {
                null
            }
        val feedPageInfo = feedPage.feedPageInfo
        return feedPage.copy(
            pagingConfig = pagingConfig,
            footerItem = footerItem,
            feedPageInfo = feedPageInfo.copy(
                pinnedIds = feedPageInfo.pinnedIds.orEmpty() + ids,
                pageSize = pagingConfig.pageSize,
                include3P = !y.w(glances),
            ),
        )
    }
}
