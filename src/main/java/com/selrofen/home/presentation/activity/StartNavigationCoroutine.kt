/*
 * Calls show on the peek event handler's value with this activity.
 */
package com.selrofen.home.presentation.activity

internal suspend fun GlHomeActivity.startNavigationCoroutine() {
 peekEventHandler.value.show(this)
}
