package com.selrofen.feed.presentation.view

import androidx.compose.runtime.MutableState
import com.selrofen.feed.domain.models.widgets.WidgetVisibility
import kotlinx.coroutines.flow.FlowCollector

/*
* ğŸ“ **VisibilityCollector**:
*
* ğŸ”¹ **Purpose**:
* - Collects visibility status from [WidgetVisibility] flow and updates internal state [trackTime] accordingly.
*
* ğŸ”¹ **Use Case**:
* - Automatically tracks when a widget is considered visible on screen.
*
* ğŸ”¹ **Key Points**:
* - Operates as terminal operator in flow observation.
*/

class VisibilityCollector(
    private val trackTime: MutableState<Boolean>
) : FlowCollector<WidgetVisibility> {
    override suspend fun emit(value: WidgetVisibility) {
        // Any value other than Updated, or Updated with isVisible false or null, stops tracking by
        // setting false.
        trackTime.value = (value as? WidgetVisibility.Updated)?.isVisible == true
    }
}
