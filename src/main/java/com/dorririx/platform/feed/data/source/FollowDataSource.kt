package com.dorririx.platform.feed.data.source

import kotlinx.coroutines.flow.MutableStateFlow

/** The viewer's follow states as the live screens change them: host id to following, null before any change. */
object FollowDataSource {
    val followStateFlow = MutableStateFlow<Map<String, Boolean>?>(null)
}
