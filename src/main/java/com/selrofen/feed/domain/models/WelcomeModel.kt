/*
 * A feed model that passes 0 to FeedModel and carries a fixed greeting and subtitle.
 */
package com.selrofen.feed.domain.models

import com.selrofen.feed.presentation.widgets.FeedWidgetState

class WelcomeModel(widgetId: String,lifecycle: FeedWidgetState.StartState) :FeedModel(0){
    val greeting: String = "Hello Alex"
    val subtitle: String = "welcome onboard"
}
