/*
 * Disposal result for the observer's DisposableEffect: once that effect leaves composition,
 * dispose releases the listener for the captured context.
 */
package com.selrofen.feed.presentation.state

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import com.selrofen.feed.presentation.events.OciEventListener

class OciEventDisposableEffect(
    private val ociEventListener: OciEventListener,
    private val context: Context
): DisposableEffectResult {
    override fun dispose() {
        ociEventListener.release(context)
    }
}
