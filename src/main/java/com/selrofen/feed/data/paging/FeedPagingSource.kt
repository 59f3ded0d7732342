package com.selrofen.feed.data.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.selrofen.feed.data.repository.FeedRepository
import com.selrofen.feed.data.source.model.FeedItem
import com.selrofen.feed.presentation.models.FeedUiModel

/**
 * Pages the repository's feed by position: the first load fetches the feed (remote first, else the stored glances),
 * the next pages continue through the items that fetch gave.
 */
class FeedPagingSource(private val repository: FeedRepository) : PagingSource<Int, FeedItem>() {
    override fun getRefreshKey(state: PagingState<Int, FeedItem>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FeedItem> {
        val offset = params.key ?: 0
        val items = if (offset == 0) {
            repository.fetchData(FeedUiModel()).getOrElse { return LoadResult.Error(it) }
        } else {
            repository.getFeedItems()
        }
        val page = items.drop(offset).take(params.loadSize)
        val next = offset + page.size
        return LoadResult.Page(page, prevKey = null, nextKey = if (page.isNotEmpty() && next < items.size) next else null)
    }
}
