/*
 * Collects dynamic tab deep links until cancelled; each non-null link goes to the view model and
 * flags the intent.
 */
package glance.ui.sdk.bubbles.views

internal suspend fun BubblesActivity.observeDynamicTabDeepLink(): Nothing =
    dynamicTabDeepLinkStrategy.value.deeplinkFlow.collect {
        it?.let {
            (this@observeDynamicTabDeepLink).viewModel.dynamicTabDeepLink.value = it
            this@observeDynamicTabDeepLink.intent.putExtra("dynamicTabViaDeeplink", true)
        }
    }
