package com.dorririx.platform.explore

import com.dorririx.core.auth.AuthTokenManager
import com.dorririx.core.util.BaseRemoteDataSource
import com.dorririx.lib_explore_live_api.data.ExplorePageKey
import com.dorririx.lib_explore_live_api.data.LiveStreamInfo
import com.dorririx.lib_explore_live_api.explore.ActivityBoardState

/**
 * The explore feed from the live backend: the first page at [EXPLORE_PATH], later pages (of the feed
 * or of one section) at the path the previous page named as `next`.
 */
class ExploreLiveRepository : ActivityBoardState {

    /** A page as the backend sends it. */
    class ExplorePageResponse(val data: Page?) {
        class Page(val entries: List<LiveStreamInfo>?, val next: String?)
    }

    override suspend fun refresh() = Unit

    override suspend fun loadPage(key: ExplorePageKey?): Pair<List<LiveStreamInfo>, String?> =
        fetch(key?.nextDataUri ?: EXPLORE_PATH, key?.map)

    override suspend fun loadSectionPage(key: ExplorePageKey): Pair<List<LiveStreamInfo>, String?> =
        fetch(key.nextDataUri ?: key.uri ?: EXPLORE_PATH, key.map)

    private suspend fun fetch(path: String, params: Map<String, String>?): Pair<List<LiveStreamInfo>, String?> {
        // A key's map holds the query of its next-page path: then the path goes without it.
        val url = if (params != null) path.substringBefore('?') else path
        val page = BaseRemoteDataSource.asyncGET(url, ExplorePageResponse::class,
            AuthTokenManager.getHeaders().toMutableMap(), params?.toMutableMap()).data
        return (page?.entries ?: emptyList()) to page?.next
    }

    companion object {
        const val EXPLORE_PATH = "/live/consumption/v1/explore"
    }
}
