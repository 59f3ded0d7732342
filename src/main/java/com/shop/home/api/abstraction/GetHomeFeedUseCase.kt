/*
 * Gives a home feed page for a paging key and gender as a flow of results.
 */
package com.shop.home.api.abstraction

import com.dorririx.lib_common.ApiResult
import com.shop.common.api.data.HomeFeedData
import kotlinx.coroutines.flow.Flow

interface GetHomeFeedUseCase {
    operator fun invoke(pagingKey: Int?, gender: String?): Flow<ApiResult<HomeFeedData>>
}
