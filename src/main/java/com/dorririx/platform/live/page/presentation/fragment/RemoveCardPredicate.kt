/*
 * Matches a widget config whose live story streamId equals targetId. Configs that are not
 * LiveWidgetViewConfig, or that lack a liveStory, never match.
 */
package com.dorririx.platform.live.page.presentation.fragment

import com.dorririx.platform.live.page.data.widgetconfig.LiveWidgetViewConfig
import com.dorririx.platform.navigation.data.widgetconfig.WidgetConfigState

class RemoveCardPredicate(private val targetId: String) : (WidgetConfigState) -> Boolean {
    override fun invoke(config: WidgetConfigState): Boolean {
        return config?.let { (it as? LiveWidgetViewConfig) }?.liveStory?.streamId == targetId
    }
}
