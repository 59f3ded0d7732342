/*
 * On resume, logs the resume for the widget config and then records a screen open with source
 * live_card; both steps are skipped when no logger exists.
 */
package com.dorririx.platform.live.page.presentation.viewlistener

import com.dorririx.platform.live.page.domain.datalistener.NavigationDataListener
import com.dorririx.platform.live.page.data.widgetconfig.LiveWidgetViewConfig

internal class ViewResumeListener(
    private val navigationDataListener: NavigationDataListener
) : Function1<LiveWidgetViewConfig, Unit> {
    override fun invoke(widgetConfig: LiveWidgetViewConfig) {
        navigationDataListener.logger?.logViewResume(widgetConfig)
        navigationDataListener.logger?.openScreen(widgetConfig, "live_card")
    }

}
