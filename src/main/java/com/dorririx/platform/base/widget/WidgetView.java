package com.dorririx.platform.base.widget;

import com.dorririx.common.listener.Listener;
import com.dorririx.platform.navigation.data.widgetconfig.WidgetConfigState;

/** A widget of a paged feed: it shows its config, reports to its listener and hears the page's events. */
public interface WidgetView {
    void setWidgetConfig(WidgetConfigState widgetConfig);

    void setListener(Listener listener);

    WidgetLifecycle getWidgetLifecycle();
}
