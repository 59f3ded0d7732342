/*
 * Loads attendee pages over the network, using each response's cursor as the URL of the next page.
 * The first load starts from baseUrl. Because getRefreshKey returns null, every refresh also
 * starts from baseUrl, and pages only go forward. Every fetched response goes to onItemLoaded
 * before it becomes a page. A response without an attendee list yields an error result.
 */
package com.dorririx.core.live.attendees.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dorririx.core.auth.AuthTokenManager
import com.dorririx.core.live.attendees.data.models.Attendee
import com.dorririx.core.live.attendees.data.models.AttendeesResponse
import com.dorririx.core.network.NetworkClient

class AttendeePagingSource(
    val baseUrl: String,
    val onItemLoaded: (response: AttendeesResponse) -> Unit) :
    PagingSource<String, Attendee>() {


    override suspend fun load(params: LoadParams<String>): LoadResult<String, Attendee> {
        return try {
            val url = params.key?: baseUrl
            val headers = AuthTokenManager.getHeaders()
            val response = NetworkClient.fetch(url, AttendeesResponse::class.java, headers)
            onItemLoaded(response)
            // A null, empty or blank cursor gives a null next key, which ends paging.
            val nextPage = response.data?.takeIf { !it.cursor.isNullOrBlank()}?.cursor
            LoadResult.Page(
                response.data?.attendees ?: return LoadResult.Error(IllegalArgumentException()),
                null,
                nextPage
            )

        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<String, Attendee>): String? {
        return null
    }
}
