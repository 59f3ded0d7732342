/*
 * Works out the next paging request for a live feed and returns it paired with an int flag. The
 * flag is Integer.MIN_VALUE while more data exists and 0 when paging should end. getNextReq moves
 * forward by the server's nextCursor and also by one step in the local store, which
 * getLocalRequestData looks up. buildNextRequest uses only the cursor. A request marked isFsData
 * always yields a null next request.
 */
package com.dorririx.platform.navigation.data.util

import com.dorririx.platform.base.data.models.LocalRequestData
import com.dorririx.platform.base.data.models.Request
import com.dorririx.platform.base.widget.PagingState
import com.dorririx.platform.live.page.data.datasource.LiveLocalDataStore

class LivePagingUtils(private val localDataStore: LiveLocalDataStore?): LivePagingContract {

    override suspend fun getNextReq(request: Request?, pagingState: PagingState): Pair<Request?, Int> {
        // A null request ends paging at once with (null, 0).
        if (request == null)return Pair(null, 0)

        //Handling Local data
        val localReqData = getLocalRequestData(request, 1)
        val startId = pagingState.nextCursor
        val nextReqAvailable = !startId.isNullOrEmpty()
        // Paging goes on if there is either a non-empty cursor or a next local item.
        val result = if (nextReqAvailable || localReqData != null)
            if (request.isFsData == true) null // Enabling pagination by fs-data check
            else Request(pagingState.nextCursor, localReqData)
        else null
        // The flag stays Integer.MIN_VALUE even when isFsData has made the request null.
        val endPagination = if (nextReqAvailable || localReqData != null) Integer.MIN_VALUE else 0
        return Pair(result, endPagination)
    }

    /**
     * Returns Pair<Next Request, EndPaging Int Flag>
     */
    override fun buildNextRequest(request: Request?, pagingState: PagingState): Pair<Request?, Int> {
        if (request == null)return Pair(null, 0)
        // Unlike getNextReq, this reads cursor rather than nextCursor and ignores local data.
        val startId = pagingState.cursor
        val nextReqAvailable = !startId.isNullOrEmpty()
        val result = if (nextReqAvailable)
            if (request.isFsData == true) null //Enabling pagination by fs-data check
            else Request(pagingState.cursor)
        else null
        val endPagination = if (nextReqAvailable) Integer.MIN_VALUE else 0
        return Pair(result, endPagination)
    }

    /**
     * For example, with index 4 and a loadId, an offsetDelta of 1 checks the item at 5 under the
     * same loadId and returns index 5 with pageId cleared.
     */
    suspend fun getLocalRequestData(request: Request, offsetDelta: Int): LocalRequestData? {
        if (localDataStore == null) return null

        val reqData = request.localRequestData
        val localPageId = reqData?.pageId
        val localStartId = reqData?.index
        val nextStartId = reqData?.loadId

        // When both loadId and index are set, they take precedence over pageId.
        if (nextStartId != null && localStartId != null) {
            val nextLocalIdx = localStartId.plus(offsetDelta)
            val updatedShotData = localDataStore.getShotData(nextStartId, nextLocalIdx)
            // No shot at the new index means the local data is used up.
            if (updatedShotData == null) return null
            return LocalRequestData(nextLocalIdx, null, nextStartId)
        }

        // Without a current index, the position starts from the page's first index as given by the
        // store.
        if (localPageId != null) {
            val data = localDataStore.getPageStart(localPageId)
            val localIdx = data?.first
            val loadId = data?.second
            if (localIdx == null || loadId == null) return null
            val nextLocalIdx = localIdx.plus(offsetDelta)
            val updatedShotData = localDataStore.getShotData(loadId, nextLocalIdx)
            if (updatedShotData == null) return null
            return LocalRequestData(nextLocalIdx, null, loadId)
        }
        return null
    }
}
