/*
 * Singleton function on a recorded live widget config; its invoke body is empty, so calls have no
 * effect.
 */
package com.dorririx.platform.live.page.presentation.viewlistener

import com.dorririx.platform.live.page.data.widgetconfig.RecordedLiveWidgetViewConfig

object RecordedViewResumeListener: Function1<RecordedLiveWidgetViewConfig, Unit> {
    override fun invoke(config: RecordedLiveWidgetViewConfig) {
    }
}
