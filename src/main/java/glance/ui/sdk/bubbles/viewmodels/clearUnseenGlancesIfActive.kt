package glance.ui.sdk.bubbles.viewmodels

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

// Clears unseen glances only while the scope is still active
private fun CoroutineScope.clearUnseenGlancesIfActive(viewModel: BubbleViewModel) {
    // A cancelled scope silently skips the clear.
    if (isActive) {
        viewModel.contentApi.clearUnseenGlances()
    }
}
