/*
 * Cancels the given coroutine scope when the disposable effect returning this handle is disposed.
 */
package com.selrofen.feed.presentation.view

import androidx.compose.runtime.DisposableEffectResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class DisposeScopeHandle(private val scope: CoroutineScope) : DisposableEffectResult {
    override fun dispose() {
        scope.cancel()
    }
}
