/*
 * A suspending pause hook with an empty body, so calling it has no effect.
 */
package com.selrofen.feed.presentation.composeViews

suspend fun widgetLifecycleObserverOnPause() {
}
