package com.dorririx.behold.sdk.features.channel.stories.repo

import java.io.IOException

/** The state of a stories page load, posted by [PageKeyedStoryDataSource], and of the onboarding steps. */
sealed class ResourceState {
    object Loading : ResourceState()
    object Success : ResourceState()
    data class Error(val message: String?) : ResourceState()
    /** Onboarding is done: on to the channel. */
    object Navigation : ResourceState()
}

object ViewState {
    /** A failed load as the error the stories screen shows. */
    fun fromException(exception: Exception): ResourceState = ResourceState.Error(
        if (exception is IOException) "No internet connection" else exception.message ?: "Something went wrong"
    )
}

object OfflineIds {
    const val behold_offline_story = "behold_offline_story"
}

/** The page shown offline: the app's bundled stories (asset `behold/offline_stories.json`). */
object OfflineStories {
    fun load(context: android.content.Context): String =
        context.assets.open("behold/offline_stories.json").bufferedReader().use { it.readText() }
}
