package com.dorririx.behold.sdk.features.channel

/** The liked stories of [BeholdDatabase]. */
interface StoryLikeDao {
    fun findById(storyId: String): StoryLike?
    fun addLike(like: StoryLike)
    /** Adds the like and keeps only the [maxLikes] newest. */
    fun addLike(like: StoryLike, maxLikes: Int)
    fun removeLike(storyId: String)
}
