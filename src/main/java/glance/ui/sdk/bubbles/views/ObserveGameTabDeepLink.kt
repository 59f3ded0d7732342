/*
 * Forwards each non-null game tab deep link to the games view model and clears deep_link_uri from
 * the intent.
 */
package glance.ui.sdk.bubbles.views

internal suspend fun BubblesActivity.observeGameTabDeepLink(): Nothing =
    gameTabDeepLinkStrategy.value.deeplinkFlow.collect {
        it?.let {
            gamesViewModelLazy.value.gameTabDeepLink.value = it
            this.intent.removeExtra("deep_link_uri")
        }
    }
