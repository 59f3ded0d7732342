package com.dorririx.platform.rsdk.manager

import android.webkit.ValueCallback
import androidx.fragment.app.Fragment
import com.dorririx.dorririx_hls_live_api.hls.HlsPlayer
import com.dorririx.platform.rsdk.util.DorririxLiveFragArgs
import kotlinx.coroutines.flow.MutableStateFlow

/** The live container as its host drives it: the pages it shows in the host's frame, back presses, the player's volume. */
interface LiveFragmentManager {
    fun evaluateJs(js: String, callback: ValueCallback<String>?)
    fun handleBackPress(): Boolean
    suspend fun fetchAppInit()
    fun setFragmentLoading(loading: Boolean)
    fun setParentFragment(fragment: Fragment?)
    fun onPauseFragment()
    fun release()
    fun navigateBackInPager()
    fun clearSession()
    fun getVolumeFlow(): MutableStateFlow<Float?>?
    fun setHlsPlayer(hlsPlayer: HlsPlayer?)
    fun initFromArgs(args: DorririxLiveFragArgs)
    fun setVolume(volume: Float)
}
