/*
 * Builds and reads watch-live links. findOpenMode takes a channel id from the URL path and the
 * openMode query parameter, reports parse failures and modes lacking an id to a crash reporter
 * fetched lazily from CoreComponentHolder, and returns the mode only for the expected channel; the
 * other helpers format URLs from an id.
 */
package com.dorririx.core.util

import android.net.Uri
import com.dorririx.core.di.CoreComponentHolder

object LiveDeeplinkUtil {
    private val crashReportingManager by lazy {
        CoreComponentHolder.CoreDelegate.get().getCrashReporter()
    }

    fun findOpenMode(channelId: String?, url: String?): String? {
        val channelIdFromUrl = when {
            url == null -> null
            // Checked before the plain watchlive case, since recorded URLs contain it too;
            // ".../watchlive/recorded/abc?x=1" yields "abc".
            url.contains("watchlive/recorded") -> url.substringAfter("recorded/").substringBefore("?")
            url.contains("watchlive") -> url.substringAfter("watchlive/").substringBefore("?")
            else -> null
        }
        val openMode = if (url != null) {
            try {
                Uri.parse(url).getQueryParameter("openMode")
            } catch (e: Exception) {
                crashReportingManager.reportException(IllegalArgumentException("Can not parse $url"))
                null
            }
        } else {
            null
        }
        if (channelIdFromUrl == null && openMode != null) {
            crashReportingManager.reportException(IllegalArgumentException("Can not retrieve channel id from url $url with openMode $openMode"))
        }
        // A mode for another channel is dropped: channelId "abc" against URL id "def" returns
        // null, while two nulls compare equal and keep the mode.
        return if (openMode != null && channelIdFromUrl == channelId) {
            openMode
        } else {
            null
        }
    }

    fun buildWatchLiveUrl(channelId: String?) = if (channelId.isNullOrEmpty()) {
        "https://www.shortvideo.example/watchlive"
    } else {
        "https://www.shortvideo.example/watchlive/$channelId"
    }

    /** The link that opens the stream: its watchlive page. */
    fun getStreamDeeplink(streamId: String?) = buildWatchLiveUrl(streamId)

    /** The live feed opened at a stream (the feed path the container falls back to, with the stream first). */
    fun getStreamFeedUrl(streamId: String) = "/live/consumption/v1/feed?streamsShown=false&streamId=$streamId"

    /** The live feed of a creator's profile. */
    fun getProfileFeedUrl(profileId: String) = "/live/consumption/v1/feed?streamsShown=false&profileId=$profileId"
}
