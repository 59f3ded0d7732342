package com.dorririx.platform.explore

/** Told by the explore page when it starts. */
fun interface ExploreCallbacks {
    fun onExploreStarted()
}
