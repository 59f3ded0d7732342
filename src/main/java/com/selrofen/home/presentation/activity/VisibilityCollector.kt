package com.selrofen.home.presentation.activity

import glance.render.sdk.extensions.setVisible
import kotlinx.coroutines.flow.FlowCollector

internal class VisibilityCollector(private val activity: GlHomeActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Each emitted Boolean directly shows or hides the whole tabs container.
        activity.binding.tabsContainer.setVisible(value)
    }
}
