/*
 * Polls a remote endpoint for a stream's view count in an endless loop and exposes each result as
 * a ViewCountState flow. Each loop step runs fetchViewCount on the IO dispatcher, which sends
 * beats, likes, co-host ids and stream id as query options and parses the reply with Moshi.
 * coHostRtmIds, remoteDataSource and viewCountUrl must be set before collection, or the non-null
 * assertions throw.
 */
package com.dorririx.core.live.data.remoteDataSources

import com.dorririx.core.di.CoreComponentHolder
import com.dorririx.core.live.data.remoteModels.ViewCountResponseModel
import com.dorririx.core.live.data.rtmmodel.LiveCountRtmData
import com.dorririx.core.util.BaseRemoteDataSource
import com.dorririx.reporting_api.CrashReporter
import com.dorririx.dorririx_core_live.datalayer.remote.RemoteDataSource
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class ViewCountRDS : RemoteDataSource<ViewCountState>() {
    private var beats: Long = 0
    private var cumulativeLikeCounts: Int = 0
    private var coHostRtmIds: List<String>? = null
    private var streamId: String? = null
    private var remoteDataSource: BaseRemoteDataSource? = null
    private var viewCountUrl: String? = null

    override suspend fun read(): Flow<ViewCountState> {
        return flow {
            // Polls the view count and emits every result
            while (true) {
                val response = withContext(Dispatchers.IO) {
                    // The co-host list is joined here, outside fetchViewCount's try, so a null
                    // list ends the flow; ["a","b"] becomes "a,b".
                    fetchViewCount(beats, cumulativeLikeCounts, coHostRtmIds!!.joinToString(","))
                        ?.let { ViewCountLoaded(it) } ?: ViewCountUnavailable
                }
                emit(response)
                delay(0)
            }
        }
    }

    private suspend fun fetchViewCount(
        beats: Long,
        cumulativeLikeCounts: Int,
        coHostRtmIds: String
    ): LiveCountRtmData? {
        return withContext(Dispatchers.IO) {
            try {
                // linkedMapOf keeps insertion order, so the options go out in the order written.
                val queryOptions = linkedMapOf(
                    "af" to beats.toString(),
                    "likes" to cumulativeLikeCounts.toString(),
                    "cohosts" to coHostRtmIds,
                    "streamId" to streamId
                )
                // A NullPointerException from this assertion or from viewCountUrl is caught below
                // like any other failure.
                val source = remoteDataSource!!
                val body = source.get(
                    viewCountUrl!!,
                    ViewCountResponseModel::class,
                    queryOptions,
                    source.getHeaders()
                )
                val model = Moshi.Builder().build()
                    .adapter(ViewCountResponseModel::class.java)
                    .fromJson(body)
                // Falls back to the requested beats when the response carries no count
                LiveCountRtmData(model?.data?.viewCount ?: beats)
            } catch (e: Exception) {
                // Returning null makes read emit ViewCountUnavailable, so one failed poll does not
                // stop the loop.
                crashReportingManager.logHandledException(e)
                null
            }
        }
    }

    /**
     * Resolved on first use, which is the first handled exception.
     */
    private val crashReportingManager: CrashReporter by lazy {
        CoreComponentHolder.coreDelegate.getComponent!!.invoke().getCrashReporter()
    }
}
