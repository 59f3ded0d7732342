/*
 * Suspending wrapper that forwards to focusRequester.c and returns its result.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.ui.focus.FocusRequester

internal suspend fun requestFocus(focusRequester: FocusRequester) = focusRequester.c()
