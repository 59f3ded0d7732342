/*
 * Turns a collection request into a cold flow: a loading result first, then the single answer of
 * the data source. The request's gender and guest id are read from the store under "gender" and
 * "user_id" when collection starts, and a missing key is sent as null. The limit is always left
 * null, so the page size is the data source's choice.
 */
package com.shop.collection.impl.repository

import com.dorririx.lib_common.ApiResult
import com.shop.collection.api.abstraction.CollectionDataSource
import com.shop.collection.api.abstraction.CollectionRepository
import com.shop.common.api.data.CollectionResponse
import com.shop.common.api.mockData.MockDataSource
import com.shop.common.api.parser.ResponseParser
import com.shop.common.api.sharedPref.SharedPrefStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** A collection's pages for the stored user and gender (the keys the home's repository reads). */
class CollectionRepositoryImpl(
    private val collectionDataSource: CollectionDataSource,
    private val sharedPrefStore: SharedPrefStore,
    private val mockDataSource: MockDataSource,
    private val responseParser: ResponseParser,
) : CollectionRepository {

    override fun getCollections(collectionId: String, paginationKey: Int?): Flow<ApiResult<CollectionResponse>> = flow {
        // Loading goes out first so the view model can show its first-page loader or its
        // pagination loader before the network answers.
        emit(ApiResult.Loading())
        // The store is read and the request is made again each time a collector starts the flow,
        // so a new user or gender is picked up on the next page.
        emit(
            collectionDataSource.fetchData(
                gender = sharedPrefStore.getString("gender", null),
                collectionId = collectionId,
                paginationKey = paginationKey,
                limit = null,
                guestUserId = sharedPrefStore.getString("user_id", null),
            )
        )
    }
}
