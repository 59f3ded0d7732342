/*
 * Stores a like for a story id, stamped with the current time in epoch milliseconds.
 */
package com.dorririx.behold.sdk.features.channel.stories.repo

import com.dorririx.behold.sdk.features.channel.StoryLike

internal suspend fun InMemoryByPageKeyedStoryRepository.likeStory(maxLikesToStore: Int, id: String) {
    // Int.MAX_VALUE skips passing a cap to addLike.
    if (maxLikesToStore == Int.MAX_VALUE) {
        likeModelsDao.addLike(StoryLike(id, System.currentTimeMillis()))
    } else {
        likeModelsDao.addLike(StoryLike(id, System.currentTimeMillis()), maxLikesToStore)
    }
}
