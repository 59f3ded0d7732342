package com.dorririx.behold.sdk.features.channel.stories.repo

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.dorririx.behold.sdk.features.channel.StoryLikeDao
import com.dorririx.behold.sdk.features.channel.stories.StoryDetails

/** One channel's stories as pages in memory, their load state and its retry. */
class Listing(
    val pagedList: LiveData<PagedList<StoryDetails>>,
    val networkState: LiveData<ResourceState>,
    val retry: () -> Unit
)

/** Pages a channel's stories through [PageKeyedStoryDataSource]; likes are kept in [likeModelsDao]. */
class InMemoryByPageKeyedStoryRepository(val likeModelsDao: StoryLikeDao, private val context: Context) {

    fun storiesOfChannel(channelId: String, extraUrl: String?, offline: Boolean, pageSize: Int): Listing {
        val sourceFactory = PageKeyedStoryDataSourceFactory(channelId, extraUrl, likeModelsDao, offline, context)
        val pagedList = LivePagedListBuilder(sourceFactory, pageSize).build()
        return Listing(
            pagedList,
            sourceFactory.sourceLiveData.switchMap { it.statusLiveData },
            ResetRetryAction(sourceFactory)
        )
    }
}
