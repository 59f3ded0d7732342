/*
 * Carries the page's mute state to the player in the activity-shared LiveHlsConfig: muting sets
 * volume 0 and unmuting sets 1.
 */
package com.dorririx.platform.rsdk.fragment

import androidx.lifecycle.lifecycleScope
import com.dorririx.libWebApi.VolumeStateListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VolumeStateCallback constructor(private val host: LiveWebFragment): VolumeStateListener {
    override fun updateVolumeState(isMute: Boolean) {
        host.lifecycleScope.launch(Dispatchers.Main) {
            host.activityViewModel.getPlayerController().setVolume(if (isMute) 0f else 1f)
        }
    }

    override fun isDeviceMuted(): Boolean {
        // Muted means the current volume is exactly 0; any other level counts as unmuted.
        return host.activityViewModel.getPlayerController().getVolumeFlow().value == 0f
    }
}
