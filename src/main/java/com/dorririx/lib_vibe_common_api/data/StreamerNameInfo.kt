package com.dorririx.lib_vibe_common_api.data

/** One host of the vibe as the header lists them: their name and place in the list (negative: not shown). */
data class StreamerNameInfo(val name: String?, val position: Int)
