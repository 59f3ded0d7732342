/*
 * Fetches one collection page in a single suspend call and returns it as a success or error
 * [ApiResult].
 */
package com.shop.collection.api.abstraction

import com.dorririx.lib_common.ApiResult
import com.shop.common.api.data.CollectionResponse

interface CollectionDataSource {
    suspend fun fetchData(
        gender: String?,
        collectionId: String?,
        paginationKey: Int?,
        limit: Int?,
        guestUserId: String?,
    ): ApiResult<CollectionResponse>
}
