package com.dorririx.lib_explore_live_api.explore

import com.dorririx.lib_explore_live_api.data.ExplorePageKey
import com.dorririx.lib_explore_live_api.data.LiveStreamInfo

/** The explore feed's source, paged: each load gives the page's entries and the path of the next page. */
interface ActivityBoardState {
    suspend fun refresh()

    /** A page of sections; a null key is the feed's first page. */
    suspend fun loadPage(key: ExplorePageKey?): Pair<List<LiveStreamInfo>, String?>

    /** The next page of one section's streams. */
    suspend fun loadSectionPage(key: ExplorePageKey): Pair<List<LiveStreamInfo>, String?>
}
