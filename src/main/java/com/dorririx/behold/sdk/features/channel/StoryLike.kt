package com.dorririx.behold.sdk.features.channel

/** A story the user liked, kept on the device (table `StoryLikeModel`). */
data class StoryLike(val storyId: String, val timeStored: Long)
