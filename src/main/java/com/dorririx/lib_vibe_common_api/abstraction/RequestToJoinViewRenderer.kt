package com.dorririx.lib_vibe_common_api.abstraction

import kotlinx.coroutines.flow.StateFlow

/**
 * A vibe's request-to-join card, as the vibe's composable (`vibeUi.RequestToJoinComposable`) shows it and the viewer's
 * config source makes one a stream: the view it shows ([getView]), whether its request strip is up, and the host's
 * lifecycle it follows (resumed: it listens to the stream's requests again; paused and destroyed: it stops).
 */
interface RequestToJoinViewRenderer {
    val requestStripShown: StateFlow<Boolean>

    fun getView(): Any

    suspend fun onResume()

    fun onPause()

    fun onDestroy()
}
