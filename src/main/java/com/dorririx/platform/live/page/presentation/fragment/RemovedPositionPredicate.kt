/*
 * Returns true for a LiveWidgetViewConfig whose liveStory.streamId equals targetId, giving the
 * same result as RemoveCardPredicate for any config and id.
 */
package com.dorririx.platform.live.page.presentation.fragment

import com.dorririx.platform.live.page.data.widgetconfig.LiveWidgetViewConfig
import com.dorririx.platform.navigation.data.widgetconfig.WidgetConfigState

class RemovedPositionPredicate(private val targetId: String) : (WidgetConfigState) -> Boolean {
    override fun invoke(config: WidgetConfigState): Boolean {
        return config?.let { (it as? LiveWidgetViewConfig) }?.liveStory?.streamId == targetId
    }
}
