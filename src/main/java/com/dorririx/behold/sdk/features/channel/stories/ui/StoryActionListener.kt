/*
 * Lists the calls a story page makes to the stories screen for playback, likes, sharing,
 * downloads, reports and purchases. The screen answers the two queries (isLiked, getDownloadState)
 * and drives the share and download spinners through the DataCallback it is passed.
 */
package com.dorririx.behold.sdk.features.channel.stories.ui

import android.os.Bundle
import com.dorririx.behold.sdk.features.channel.stories.DataCallback
import com.dorririx.behold.sdk.features.channel.stories.StoryDetails

/** What a story page asks of the stories screen. */
interface StoryActionListener {
    fun onVideoSeen(reportPayload: Bundle)
    fun onVideoStarted()
    fun onProfileClicked(story: StoryDetails)
    fun isLiked(story: StoryDetails): Boolean
    fun getDownloadState(videoId: String): Byte
    fun onWhatsAppShareClicked(story: StoryDetails, callback: DataCallback)
    fun onDownloadClicked(story: StoryDetails, callback: DataCallback)
    fun onCreatePostClicked()
    fun onLikeChanged(story: StoryDetails, liked: Boolean)
    fun onOfflineCardShown()
    fun onReportClicked(story: StoryDetails)
    fun onBuyClicked(story: StoryDetails, triggerSource: String)
}
