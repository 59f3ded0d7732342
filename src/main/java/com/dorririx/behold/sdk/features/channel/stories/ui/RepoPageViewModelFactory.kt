/*
 * Makes the stories screen's view model over the liked-stories table of one shared database. The
 * database is built on the first call and reused after that.
 */
package com.dorririx.behold.sdk.features.channel.stories.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import com.dorririx.behold.sdk.features.channel.BeholdDatabase
import com.dorririx.behold.sdk.features.channel.stories.repo.InMemoryByPageKeyedStoryRepository

/** Makes the stories screen's [StoriesViewModel] over the SDK's likes database. */
class RepoPageViewModelFactory(
    private val channelId: String,
    private val externalStoryUrl: String?,
    private val context: Context,
    private val isOffline: Boolean
) : ViewModelProvider.Factory {

    /**
     * Always returns a StoriesViewModel, whatever class is asked for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Double-checked locking: the instance is checked again under the lock, so two threads
        // cannot both build the database named behold.db.
        val database = BeholdDatabase.instance ?: synchronized(BeholdDatabase::class.java) {
            BeholdDatabase.instance ?: Room.databaseBuilder(context, BeholdDatabase::class.java, "behold.db").build()
                .also { BeholdDatabase.instance = it }
        }
        // Each call builds a new repository, although all of them share the one database.
        val repository = InMemoryByPageKeyedStoryRepository(database.storyLikeDao(), context)
        return StoriesViewModel(repository, channelId, externalStoryUrl, isOffline) as T
    }
}
