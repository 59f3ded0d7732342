/*
 * Builds a new data source each time paging asks for one and publishes it. The repository follows
 * the newest source's load status through sourceLiveData.
 */
package com.dorririx.behold.sdk.features.channel.stories.repo

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.dorririx.behold.sdk.features.channel.StoryLikeDao
import com.dorririx.behold.sdk.features.channel.stories.StoryDetails

/** Makes the data source of one channel's pages; the latest one is in [sourceLiveData]. */
class PageKeyedStoryDataSourceFactory(
    private val channelId: String,
    private val extraUrl: String?,
    private val likeModelsDao: StoryLikeDao,
    private val offline: Boolean,
    private val context: Context
) : DataSource.Factory<String, StoryDetails>() {

    /**
     * Always holds the source made last; older ones are replaced.
     */
    val sourceLiveData = MutableLiveData<PageKeyedStoryDataSource>()

    /**
     * Paging calls this again after every invalidation. postValue allows the call off the main
     * thread.
     */
    override fun create(): DataSource<String, StoryDetails> =
        PageKeyedStoryDataSource(channelId, extraUrl, likeModelsDao, offline, context).also { sourceLiveData.postValue(it) }
}
