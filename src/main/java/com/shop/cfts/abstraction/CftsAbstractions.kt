package com.shop.cfts.abstraction

import com.dorririx.lib_common.ApiResult
import com.shop.common.api.data.CftsResponse
import kotlinx.coroutines.flow.Flow

/** The play-and-win cards from the backend, a page at a time from [cursor] (none: the first). */
interface RemoteDataSource {
    suspend fun fetchCfts(cursor: String?, guestUserId: String?): ApiResult<CftsResponse>
}

interface CftsRepository {
    fun getCfts(cursor: String?): Flow<ApiResult<CftsResponse>>
}

interface CftsUseCase {
    operator fun invoke(cursor: String?): Flow<ApiResult<CftsResponse>>
}
