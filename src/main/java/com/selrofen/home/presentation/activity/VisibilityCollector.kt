/*
 * Shows or hides the tabs container to match each boolean that is emitted.
 */
package com.selrofen.home.presentation.activity

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector

internal class VisibilityCollector(private val activity: GlHomeActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // A false value hides the container by setting it to GONE through isVisible.
        activity.binding.tabsContainer.isVisible = value
    }
}
