/*
 * Collects shop tab deep links until cancelled, storing each non-null one in the view model.
 */
package glance.ui.sdk.bubbles.views

internal suspend fun BubblesActivity.observeShopTabDeepLink(): Nothing =
    shopTabDeepLinkStrategy.value.deeplinkFlow.collect {
        it?.let {
            viewModel.shopTabDeepLink.value = it
        }
    }
