/*
 * Serves one horizontal section to Paging 3. The first load returns the list passed in at
 * construction without calling the repository, and appends fetch later pages from the repository
 * by key. Each next key copies the current key's metadata, swapping in the returned next URL and
 * its parsed query parameters. Paging stops once no next URL comes back.
 */
package com.dorririx.platform.explore

import android.net.Uri
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dorririx.lib_explore_live_api.data.LiveStreamInfo
import com.dorririx.lib_explore_live_api.data.ExplorePageKey
import com.dorririx.lib_explore_live_api.explore.ActivityBoardState

class ExploreSectionHorizontalPagingSource(
    private val sectionInfo: ExplorePageKey?,
    private val items : List<LiveStreamInfo>?,
    private val repository: ActivityBoardState
) : PagingSource<ExplorePageKey, LiveStreamInfo>() {

    override fun getRefreshKey(state: PagingState<ExplorePageKey, LiveStreamInfo>): ExplorePageKey? = null
    override val jumpingSupported: Boolean get() = true


    override suspend fun load(params: LoadParams<ExplorePageKey>): LoadResult<ExplorePageKey, LiveStreamInfo> {
        return try {
            val currentKey = params.key
            if (currentKey == null) {
                // initial
                val list = items?.toList() ?: emptyList()

                // The section info itself is the first append key, so the first repository fetch
                // uses it; a null or empty next data URI ends paging after the preloaded items.
                val initialNextKey = sectionInfo?.let { if (!it.nextDataUri.isNullOrEmpty()) it else null }

                return LoadResult.Page(
                    data = list,
                    prevKey = null,
                    nextKey = initialNextKey,
                    itemsBefore = 0,
                    itemsAfter = if (!sectionInfo?.nextDataUri.isNullOrEmpty()) Int.MIN_VALUE else 0
                )
            }

            // fetch next page for this specific section
            val (pageItems, nextUrl) = repository.loadSectionPage(currentKey)

            val nextKey = if (nextUrl.isNullOrEmpty()) null else {
                val uri = Uri.parse(nextUrl)
                // Each query name maps to its value, with a missing value as an empty string; a
                // next URL ending in ?page=3&size=20 maps page to 3 and size to 20.
                val map = uri.queryParameterNames.associateWith { uri.getQueryParameter(it).orEmpty() }
                ExplorePageKey(
                    currentKey.uri,
                    nextUrl,
                    currentKey.model,
                    currentKey.contentIndexTotalSize,
                    currentKey.extras,
                    currentKey.time,
                    map
                )
            }

            LoadResult.Page(
                data = pageItems, prevKey = null, nextKey = nextKey,
                itemsBefore = 0, itemsAfter = if (nextUrl.isNullOrEmpty()) 0 else Int.MIN_VALUE
            )

        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

}
