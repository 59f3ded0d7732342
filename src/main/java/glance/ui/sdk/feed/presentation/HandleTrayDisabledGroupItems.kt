/*
 * Shows or hides the language action according to the feed view model's decision.
 */
package glance.ui.sdk.feed.presentation

import glance.render.sdk.extensions.setVisibilityState

suspend fun GlanceContainerFragment.handleTrayDisabledGroupItems() {
    binding.actionLanguage.setVisibilityState(feedViewModel.shouldShowLanguageAction(), false)
}
