/*
 * Collects volume states, and for each false value it evaluates the registered volume-up callback
 * string as JavaScript in the web view.
 */
package glance.ui.sdk.fragment

import kotlinx.coroutines.flow.collectLatest

internal suspend fun ActionBottomFragment.observeForVolumeState(): Unit = volumeStore.value.observeVolume().collectLatest {
    if (it) return@collectLatest

    volumeUpCallback?.let {
        binding?.webView?.evaluateJavascript(it, null)
    }
}
