/*
 * Relays a non-null replay quality model to the fragment's current callback. A null model or an
 * absent callback makes the call a no-op, and nothing is kept for later.
 */
package com.dorririx.platform.live.page.presentation.fragment

import com.dorririx.platform.live.page.data.dataclass.ReplayVideoQualityModel

class VideoQualityChangeObserver(private val fragment: LivePageFragment) : Function1<ReplayVideoQualityModel?, Unit> {
    override fun invoke(replayVideoQualityModel: ReplayVideoQualityModel?) {
        if (replayVideoQualityModel != null) {
            val getCurrentCallback = fragment.getCurrentCallback()
            if (getCurrentCallback != null) {
                getCurrentCallback.onVideoQualityChanged(replayVideoQualityModel)
            }
        }
    }
}
