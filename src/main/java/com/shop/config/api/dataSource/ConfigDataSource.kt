/*
 * Fetches the config response for a possibly null guest user id.
 */
package com.shop.config.api.dataSource

import com.dorririx.lib_common.ApiResult
import com.shop.config.api.data.ConfigResponse

interface ConfigDataSource {
    suspend fun fetchConfig(guestUserId: String?): ApiResult<ConfigResponse>
}
