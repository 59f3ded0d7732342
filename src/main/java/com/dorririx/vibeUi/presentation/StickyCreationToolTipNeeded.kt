/*
 * Suspends for 8 * 550 = 4400 ms, then tells the sticky-creation tooltip that its delay elapsed; a
 * null creation or tooltip makes it do nothing.
 */
package com.dorririx.vibeUi.presentation

import kotlinx.coroutines.delay

suspend fun VibeFragment.stickyCreationToolTipNeeded() {
    delay(8 * 550)
    viewModel.stickyCreation()?.toolTip()?.onDelayElapsed()
}
