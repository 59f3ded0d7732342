/*
 * Each load takes the request to fetch as its key, checks the backend page for a restriction and
 * for emptiness, maps its widgets one for one into NavigationWidgetConfig and works out the next
 * key from the page's two cursors; the feed grows only forward, since no previous key is ever
 * given.
 */
package com.dorririx.platform.navigation.data.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState as PagerState
import com.dorririx.core.auth.AuthTokenManager
import com.dorririx.core.util.BaseRemoteDataSource
import com.dorririx.platform.base.data.models.Request
import com.dorririx.platform.base.widget.PagingState
import com.dorririx.platform.navigation.data.util.LivePagingContract
import com.dorririx.platform.navigation.data.widgetconfig.NavigationWidgetConfig
import com.dorririx.platform.navigation.data.widgetconfig.WidgetConfigState

/**
 * The live feed from the live backend, a page a request: the first at the page's [request] (its url), each next one at
 * the request [pagingUtils] makes from the page's cursors. An empty first page is an [EmptyResponseException], a feed
 * the backend restricts a [RestrictedContentException].
 */
class NavigationPagingSource(
    private val request: Request?,
    private val pagingUtils: LivePagingContract,
) : PagingSource<Request, WidgetConfigState>() {

    /** A page as the backend sends it. */
    class FeedResponse(val data: Page?) {
        /**
         * A restricted value other than 0 (null counts as 0) stops the load; errorType and message
         * are read only when the first page is empty.
         */
        class Page(
            val widgets: List<Widget>?, val cursor: String?, val nextCursor: String?,
            val restricted: Int?, val errorType: Int?, val message: String?,
        )

        /**
         * The widget's userName becomes the feed item's hostId.
         */
        class Widget(val id: String?, val title: String?, val userName: String?, val isFollowing: Boolean?, val streamUrl: String?,
            val status: String? = null, val startTime: Long? = null, val amaEnabled: Boolean? = null, val amaCost: Long? = null,
            val bannerAdEnabled: Boolean? = null, val bannerAdUrl: String? = null)
    }

    /**
     * With no refresh key, a refresh loads again from the constructor's request, which is the
     * first page.
     */
    override fun getRefreshKey(state: PagerState<Request, WidgetConfigState>): Request? = null

    override suspend fun load(params: LoadParams<Request>): LoadResult<Request, WidgetConfigState> {
        val pageRequest = params.key ?: request
        // With no url there is no network call, only an EmptyResponseException of type 0.
        val url = pageRequest?.url ?: return LoadResult.Error(EmptyResponseException(0, null))
        return try {
            val page = BaseRemoteDataSource.asyncGET(url, FeedResponse::class,
                AuthTokenManager.getHeaders().toMutableMap(), null).data
            val restricted = page?.restricted ?: 0
            if (restricted != 0) return LoadResult.Error(RestrictedContentException(restricted))
            val widgets = page?.widgets.orEmpty().map { NavigationWidgetConfig(it.id, it.title, it.userName, it.isFollowing, it.streamUrl, it.status, it.startTime,
                it.amaEnabled, it.amaCost, it.bannerAdEnabled, it.bannerAdUrl) }
            // Only the first load, which has no key, may fail as empty; a later empty page loads
            // as a page with no items.
            if (widgets.isEmpty() && params.key == null) {
                return LoadResult.Error(EmptyResponseException(page?.errorType ?: 0, page?.message))
            }
            // Only the request half of the pair is used; a null next request ends the feed.
            val next = pagingUtils.getNextReq(pageRequest, PagingState(page?.cursor, page?.nextCursor)).first
            LoadResult.Page(widgets, null, next)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
