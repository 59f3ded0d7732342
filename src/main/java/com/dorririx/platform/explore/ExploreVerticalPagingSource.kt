/*
 * Feeds a vertical explore list to Paging 3 from the repository alone, using one key type for the
 * first page and for appends. The first load refreshes the repository and fetches with the section
 * info. Each append fetches with the key built from the previous page's next URL, copying that
 * key's metadata forward until no next URL is returned.
 */
package com.dorririx.platform.explore

import android.net.Uri
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dorririx.lib_explore_live_api.data.LiveStreamInfo
import com.dorririx.lib_explore_live_api.data.ExplorePageKey
import com.dorririx.lib_explore_live_api.explore.ActivityBoardState
import com.dorririx.platform.onboarding.OnboardingHelper

class ExploreVerticalPagingSource(
    private val sectionInfo: ExplorePageKey?,
    private val repository: ActivityBoardState
) : PagingSource<ExplorePageKey, LiveStreamInfo>() {

    private val onboardingHelper = OnboardingHelper()

    override fun getRefreshKey(state: PagingState<ExplorePageKey, LiveStreamInfo>): ExplorePageKey? = null
    override val jumpingSupported: Boolean get() = true


    override suspend fun load(params: LoadParams<ExplorePageKey>): LoadResult<ExplorePageKey, LiveStreamInfo> {
        return try {
            // Runs on every load, appends included, not only when the page first opens.
            onboardingHelper.onPageOpened("explore_page")

            // 1) Choose the key for this page: append uses params.key; initial uses the section info
            val fetchKey: ExplorePageKey? = params.key ?: sectionInfo
            // 2) On the initial load the repository is refreshed before fetching
            if (params.key == null) {
                repository.refresh()
            }
            val (pageItems, nextUrl) = repository.loadPage(fetchKey)

            // 3) Compute nextKey using the same fetchKey's metadata
            val nextKey = if (nextUrl.isNullOrEmpty()) null else {
                val uri = Uri.parse(nextUrl)
                val map = uri.queryParameterNames.associateWith { uri.getQueryParameter(it).orEmpty() }
                // A null fetchKey makes the !! throw, and the catch below returns that as
                // LoadResult.Error instead of a page.
                ExplorePageKey(
                    fetchKey!!.uri,
                    nextUrl,
                    fetchKey.model,
                    fetchKey.contentIndexTotalSize,
                    fetchKey.extras,
                    fetchKey.time,
                    map
                )
            }

            // Int.MIN_VALUE is Paging's undefined count, meaning more items may follow but their
            // number is unknown, while 0 marks the end of the list.
            LoadResult.Page(
                data = pageItems, prevKey = null, nextKey = nextKey,
                itemsBefore = 0, itemsAfter = if (nextUrl.isNullOrEmpty()) 0 else Int.MIN_VALUE
            )

        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

}
