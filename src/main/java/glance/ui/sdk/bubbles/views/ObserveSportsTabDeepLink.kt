/*
 * Collects sports tab deep links until cancelled, storing non-null ones in the view model and
 * setting the dynamicTabViaDeeplink intent extra.
 */
package glance.ui.sdk.bubbles.views

internal suspend fun BubblesActivity.observeSportsTabDeepLink(): Nothing =
    sportsTabDeepLinkStrategy.value.deeplinkFlow.collect {
        it?.let {
            (this@observeSportsTabDeepLink).viewModel.sportsTabDeepLink.value = it
            this@observeSportsTabDeepLink.intent.putExtra("dynamicTabViaDeeplink", true)
        }
    }
