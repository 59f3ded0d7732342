/*
 * Produces an endless flow of RtmPayload values by calling fetchFanBoard again and again on the IO
 * dispatcher. fetchFanBoard parses an AttendeeResponseModel with Moshi, maps each attendee to a
 * TopFanItem and wraps the result in TopFanPayload, or falls back to EmptyPayload.
 */
package com.dorririx.core.live.data.remoteDataSources

import com.dorririx.core.live.data.remoteModels.AttendeeResponseModel
import com.dorririx.core.live.data.rtmmodel.FlData
import com.dorririx.core.live.data.rtmmodel.TopFanItem
import com.dorririx.core.live.data.rtmmodel.TopFanRtmData
import com.dorririx.core.live.data.rtmmodel.UserMeta
import com.dorririx.core.util.ImageURLni
import com.dorririx.dorririx_core_live.datalayer.remote.RemoteDataSource
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FanBoardRDS : RemoteDataSource<RtmPayload>() {

    override suspend fun read(): Flow<RtmPayload> = flow {
        while (true) {
            val v = withContext(Dispatchers.IO) { fetchFanBoard() }
            emit(v)
            // A zero delay returns at once, so the next fetch starts as soon as the collector
            // takes the value.
            delay(0)
        }

    }

    private suspend fun fetchFanBoard(): RtmPayload {
        // Only a null result falls back to EmptyPayload, and an exception thrown in this block
        // goes out to read's flow.
        val jsonString = withContext<String?>(Dispatchers.IO) {
            val params = LinkedHashMap<String, String?>()
            params["streamId"] = null
            // No request source is available here, so fetching always fails.
            throw NullPointerException()
        } ?: return EmptyPayload
        val topFanRes = Moshi.Builder().build().adapter(AttendeeResponseModel::class.java).fromJson(jsonString)
        val topFansRtmData = topFanRes?.data?.attendees?.map {
            // A resized 100x100 image URL is used when ImageURLni returns one, else fallbackUrl; a
            // missing levelInfo gives an empty label.
            TopFanItem(
                    UserMeta(
                            ImageURLni.resize(it.imageUrl, "100x100") ?: it.fallbackUrl,
                            it.name,
                            it.id,
                            it.isVerified),
                    FlData(it.point, it.levelInfo?.label ?: "")
            )
        }?.let {
            TopFanRtmData(it)
        }
        // Null data or attendees give EmptyPayload, while an empty attendee list still gives a
        // TopFanPayload with no items.
        return topFansRtmData?.let { TopFanPayload(it) } ?: EmptyPayload
    }
}
