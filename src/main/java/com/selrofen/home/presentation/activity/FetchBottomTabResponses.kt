/*
 * Suspends until the view model's fetchBottomTabs returns, then passes its result back.
 */
package com.selrofen.home.presentation.activity

internal suspend fun GlHomeActivity.fetchBottomTabResponses() = viewModel.fetchBottomTabs()
