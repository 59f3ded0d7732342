package com.dorririx.lib_vibe_common_api.abstraction.interactions

/** A vibe's load: the stream is being joined, then its first frame is shown. */
sealed interface LoadingState

object StreamLoadingState : LoadingState

object FrameLoadedState : LoadingState
