package com.shop.home.api.abstraction

import com.dorririx.lib_common.ApiResult
import com.shop.common.api.data.DrawerData
import kotlinx.coroutines.flow.Flow

/** The sections of the home's navigation drawer. */
interface FetchHomeSectionsUseCase {
    operator fun invoke(): Flow<ApiResult<DrawerData>>
}
