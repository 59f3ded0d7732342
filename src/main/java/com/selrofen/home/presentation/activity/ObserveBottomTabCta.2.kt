package com.selrofen.home.presentation.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * ## Role:
 *  Launches a coroutine to collect CTA (Call to Action) events from bottom tabs.
 *
 * ## Params:
 *  - `this`: Instance of [GlHomeActivity].
 *
 * ## Workflow:
 *  - Starts collection on the `STARTED` lifecycle state.
 *  - Collects the latest values from `viewModel.bottomTabCta()`.
 *  - Forwards collected events to the [BottomTabCtaCollector].
 *
 */
internal fun GlHomeActivity.observeBottomTabCta() {
    lifecycleScope.launch {
        // Collection stops when the activity drops below STARTED and restarts on return, so CTA
        // events are not handled while stopped.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            // A new collector is bound on each restart.
            viewModel.bottomTabCta().collectLatest(BottomTabCtaCollector()::emit)
        }
    }
}
