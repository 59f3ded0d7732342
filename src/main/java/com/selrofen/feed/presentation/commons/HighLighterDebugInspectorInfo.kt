package com.selrofen.feed.presentation.commons

import androidx.compose.ui.platform.InspectorInfo

/**
 * Records no inspector name or properties.
 */
class HighLighterDebugInspectorInfo : Function1<InspectorInfo, Unit> {
    override fun invoke(info: InspectorInfo) {
        // No inspector properties are recorded
    }
}
