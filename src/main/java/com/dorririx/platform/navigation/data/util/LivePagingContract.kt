package com.dorririx.platform.navigation.data.util

import com.dorririx.platform.base.data.models.Request
import com.dorririx.platform.base.widget.PagingState

/** How a paged feed's next request follows from the last one and the backend's paging state. */
interface LivePagingContract {
    suspend fun getNextReq(request: Request?, pagingState: PagingState): Pair<Request?, Int>

    fun buildNextRequest(request: Request?, pagingState: PagingState): Pair<Request?, Int>
}
