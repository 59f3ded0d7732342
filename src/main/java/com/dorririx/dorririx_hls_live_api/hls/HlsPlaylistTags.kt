package com.dorririx.dorririx_hls_live_api.hls

/** The custom playlist tags (such as `#EXT-X-...` names) whose lines a stream's playlist parser keeps. */
data class HlsPlaylistTags(val tags: List<String> = emptyList())
