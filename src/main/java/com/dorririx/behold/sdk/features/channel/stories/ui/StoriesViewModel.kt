package com.dorririx.behold.sdk.features.channel.stories.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import com.dorririx.behold.sdk.features.channel.stories.StoryDetails
import com.dorririx.behold.sdk.features.channel.stories.repo.InMemoryByPageKeyedStoryRepository
import com.dorririx.behold.sdk.features.channel.stories.repo.ResourceState
import com.dorririx.behold.sdk.features.channel.stories.repo.likeStory
import com.dorririx.behold.sdk.features.channel.stories.repo.unlikeStory
import com.dorririx.behold.sdk.libraries.config.ConfigManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** A page load's state with the retry of the failed load. */
class NetworkState(val state: ResourceState, val retry: () -> Unit)

/** The stories screen's channel: its pages, their load state and the likes. */
class StoriesViewModel(
    private val repository: InMemoryByPageKeyedStoryRepository,
    channelId: String,
    externalStoryUrl: String?,
    offline: Boolean
) : ViewModel() {
    private val listing = repository.storiesOfChannel(channelId, externalStoryUrl, offline, PAGE_SIZE)

    val stories: LiveData<PagedList<StoryDetails>> = listing.pagedList
    val networkState: LiveData<NetworkState> = listing.networkState.map { NetworkState(it, listing.retry) }
    /** The retry count of an error card's retry, for the screen to act on. */
    val retryEvent = MutableLiveData<Int>()
    val featureEnabled = MutableLiveData<Boolean>()

    /** The screen became visible: the partner config's feature flag is read again. */
    fun onVisible() {
        ConfigManager.getInstance().partnerConfig?.let { featureEnabled.value = it.featureEnabled }
    }

    fun like(id: String, maxLikesToStore: Int) {
        viewModelScope.launch(Dispatchers.IO) { repository.likeStory(maxLikesToStore, id) }
    }

    fun unlike(id: String) {
        viewModelScope.launch(Dispatchers.IO) { repository.unlikeStory(id) }
    }

    private companion object {
        const val PAGE_SIZE = 5
    }
}
