/*
 * Removes the stored like for a story id through likeModelsDao.
 */
package com.dorririx.behold.sdk.features.channel.stories.repo

internal suspend fun InMemoryByPageKeyedStoryRepository.unlikeStory(id: String) {
    likeModelsDao.removeLike(id)
}
