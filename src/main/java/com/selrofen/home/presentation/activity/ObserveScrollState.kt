package com.selrofen.home.presentation.activity

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * ## Role
 *  To observe and handle scroll state updates from [viewModel].
 *
 * ## Params:
 *  - `this`: Instance of [GlHomeActivity].
 *
 * ## Workflow:
 *  - Collects the scroll state flow in the lifecycle scope.
 *  - Passes collected values to [ScrollStateCollector].
 */
internal fun GlHomeActivity.observeScrollState() {
    lifecycleScope.launch {
        // Plain collect handles every state in order. It is not lifecycle-gated, so it runs until
        // the activity is destroyed.
        viewModel.scrollState().collect(ScrollStateCollector(this@observeScrollState))
    }
}
