/*
 * Suspends while the navigator's state flow is collected into an AutoSwipeCollector bound to this
 * fragment.
 */
package glance.ui.sdk.feed.presentation

import glance.ui.sdk.navigation.LockScreenNavigator

internal suspend fun GlanceContainerFragment.observeAutoSwipe() =
    (navigationController.value as LockScreenNavigator).stateFlow.collect(AutoSwipeCollector(this))
