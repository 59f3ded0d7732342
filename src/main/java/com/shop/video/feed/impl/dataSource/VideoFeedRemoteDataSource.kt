package com.shop.video.feed.impl.dataSource

import com.dorririx.lib_common.ApiResult
import com.shop.common.api.data.VideoFeedDto

/** The video feed from the backend, a page at a time, opening at [productId]'s video. */
interface VideoFeedRemoteDataSource {
    suspend fun fetchVideoFeedData(productId: String?, paginationKey: Long?, limit: Int?, guestUserId: String?): ApiResult<VideoFeedDto>
}
