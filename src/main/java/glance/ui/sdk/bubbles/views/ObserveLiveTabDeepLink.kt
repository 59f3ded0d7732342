/*
 * Collects live tab deep links until cancelled, storing each non-null one in the view model.
 */
package glance.ui.sdk.bubbles.views

internal suspend fun BubblesActivity.observeLiveTabDeepLink(): Nothing =
    liveTabDeepLinkStrategy.value.deeplinkFlow.collect {
        it?.let {
            viewModel.liveTabDeepLink.value = it
        }
    }
