/*
 * Pages a channel's stories for the Android paging library and reports progress through
 * statusLiveData. Stories come from the network, or from OfflineStories when offline. loadInitial
 * builds the first URL by copying the query parameters of extraUrl onto the channel's stories URL.
 * loadAfter reuses the key handed back with each page. Both run load on an IO coroutine, which
 * parses the JSON, marks liked stories from the DAO, skips up to four empty follow-up pages, and
 * stores a retryAction on failure.
 */
package com.dorririx.behold.sdk.features.channel.stories.repo

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.dorririx.behold.sdk.features.channel.NoStoriesAvailableException
import com.dorririx.behold.sdk.libraries.network.OkHttpNetworkClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import com.dorririx.behold.sdk.features.channel.StoryLikeDao
import com.dorririx.behold.sdk.features.channel.stories.StoriesResponse
import com.dorririx.behold.sdk.features.channel.stories.StoryDetails
import com.dorririx.behold.sdk.internal.network.LogTags
import com.dorririx.behold.sdk.libraries.common.Logger

class PageKeyedStoryDataSource(
    val channelId: String,
    val extraUrl: String?,
    val likeModelsDao: StoryLikeDao,
    val offline : Boolean,
    val context: Context
) :
    PageKeyedDataSource<String, StoryDetails>() {

    /**
     * Holds Loading (online only), Success or an Error state; posted with postValue because load
     * runs off the main thread.
     */
    val statusLiveData = MutableLiveData<ResourceState>()

    /**
     * Cleared after a successful load and set by any failed load to rerun that same request with
     * the same paging callback.
     */
    var retryAction: (() -> Any)? = null

    /**
     * Caps how many extra requests one load makes while pages keep coming back empty.
     */
    private val pageLimit = 4
    /**
     * Every load launches here, so paging callbacks are invoked from a background thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Non-strict parsing tolerates unknown keys; the sealed MediaDetails decodes as VideoDetails or
     * ImageDetails by its "type".
     */
    private val responseParser : Json = Json { ignoreUnknownKeys = true }
    val baseUrl = LogTags.baseUrl
    override fun loadInitial(
        params: LoadInitialParams<String>,
        callback: LoadInitialCallback<String, StoryDetails>) {
        // Only the query part of extraUrl is used; for example "x?a=1&a=2&b=3" yields
        // ".../stories?a=1&a=2&b=3".
        var initialUrl = "$baseUrl/partner/v1/channel/$channelId/stories"
        if (extraUrl != null) {
            val existingParams = Uri.parse(extraUrl)
            val uriBuilder = Uri.parse(initialUrl).buildUpon()
            for (key in existingParams.queryParameterNames) {
                for (value in existingParams.getQueryParameters(key)) {
                    val builddeUrl = uriBuilder.appendQueryParameter(key, value).build()
                    val urlStr = builddeUrl.toString()
                }
            }
            val finalUrl = uriBuilder.build()
            initialUrl = finalUrl.toString()
        }
        if (!offline)
            load(initialUrl) { list, nextUrl -> callback.onResult(list, null, nextUrl) }
        else load(initialUrl) { list, nextUrl -> callback.onResult(list, null, nextUrl) }
    }

    /**
     * The key is the absolute URL that load passed back, already prefixed with baseUrl.
     */
    override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<String, StoryDetails>) {
        load(params.key) { list, nextAfterUrl -> callback.onResult(list, nextAfterUrl) }
    }

    /**
     * loadInitial always passes null as the previous key, so there is no earlier page to load.
     */
    override fun loadBefore(
        params: LoadParams<String>,
        callback: LoadCallback<String, StoryDetails>
    ) {
    }

    private fun load(url: String, callback: (List<StoryDetails>, String?) -> Unit) {
        scope.launch {
            if(!offline) {
                statusLiveData.postValue(ResourceState.Loading)
            }
            try {
                val data: String
                if(offline){
                    // In offline mode the url is ignored and the same offline payload is decoded
                    // for every page.
                    data = OfflineStories.load(context)
                }else{
                    data = OkHttpNetworkClient.get(url)
                }
                val response: StoriesResponse = withContext(Dispatchers.IO){
                    responseParser.decodeFromString(StoriesResponse.serializer(), data)
                }
                for(story in response.data.stories) {
                    // A story counts as liked when the DAO holds a record with its id; stories
                    // without likeInfo are left untouched.
                    story.likeInfo?.apply { isLiked = likeModelsDao.findById(story.id) != null }
                }

                retryAction = null
                var nextUrl = response.meta.pagination.nextUrl
                var nextResponse: StoriesResponse = response
                var pageCount = 0
                // Keep following next pages while they come back empty, up to pageLimit extra requests
                while (pageCount < pageLimit && nextResponse.data.stories.isEmpty() && nextUrl != null) {
                    pageCount++
                    val url = baseUrl + nextUrl
                    val response: StoriesResponse = withContext(Dispatchers.IO){
                        val nextData = OkHttpNetworkClient.get(url)
                        responseParser.decodeFromString(StoriesResponse.serializer(), nextData)
                    }
                    nextResponse = response
                    for(story in response.data.stories) {
                        story.likeInfo?.apply { isLiked = likeModelsDao.findById(story.id) != null }
                    }
                    nextUrl = response.meta.pagination.nextUrl
                }

                // Reached empty after the cap or the last page. For example, an empty first page
                // followed by four empty pages throws even when nextUrl is still set.
                if (nextResponse.data.stories.isEmpty()){
                    throw NoStoriesAvailableException()
                }

                if(offline){
                    // Only the first story of the page is tagged, and offline results are reported
                    // through the Error state with the message "offline".
                    nextResponse.data.stories[0].offlineId = OfflineIds.behold_offline_story
                    statusLiveData.postValue(ResourceState.Error("offline"))
                }else{
                    statusLiveData.postValue(ResourceState.Success)
                }


                // Taken from the last response fetched, so pages skipped as empty are not
                // requested again.
                nextUrl = nextResponse.meta.pagination.nextUrl
                if (nextUrl == null) {
                    callback(nextResponse.data.stories, null)
                } else {
                    callback(nextResponse.data.stories, baseUrl + nextUrl)
                }
                Logger.debug("Story fetch - Success")
            } catch (exception: Exception) {
                // A retry starts again from the original url, repeating any empty-page skipping.
                retryAction = { load(url, callback) }
                if (exception is NoStoriesAvailableException) {
                    Logger.debug("Story fetch - Stories exhausted")
                    statusLiveData.postValue(ResourceState.Error(
                        "There are no videos to show currently."
                    ))
                } else {
                    Logger.log("Story fetch - Call failed")
                    // Any other failure, network or parsing, is mapped to a state by
                    // ViewState.fromException.
                    statusLiveData.postValue(ViewState.fromException(exception))
                }
            }
        }
    }
}
