/*
 * Each call launches a new coroutine that asks the view model's loading controller to load and
 * returns at once; when there is no controller, nothing happens.
 */
package com.dorririx.vibeUi.presentation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("LambdaShouldBeInvokedDirectly")
internal class StartLoadingAction(
    private val loadingCoroutineScope: CoroutineScope,
    private val fragment: VibeFragment
) : Function0<Unit> {
    override fun invoke() {
        loadingCoroutineScope.launch {
            fragment.viewModel.loadingController()?.load()
        }
    }
}
