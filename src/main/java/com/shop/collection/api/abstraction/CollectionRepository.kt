/*
 * Streams one collection page per call as API results; the view model passes a null key for the
 * first page.
 */
package com.shop.collection.api.abstraction

import com.dorririx.lib_common.ApiResult
import com.shop.common.api.data.CollectionResponse
import kotlinx.coroutines.flow.Flow

interface CollectionRepository {
    fun getCollections(collectionId: String, paginationKey: Int?): Flow<ApiResult<CollectionResponse>>
}
