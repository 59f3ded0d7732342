/*
 * A flow started from tab CTA data and a context, which reports whether it is active and accepts a
 * bridge callback.
 */
package glance.ui.sdk.navigation;

import android.content.Context;

import glance.render.sdk.jsBridge.callback.WebBridgeCallback;

public interface NavigationFlow {
    boolean isFlowActive();

    void registerListener(WebBridgeCallback dialogEventsListener);

    void start(TabCtaNavigationData tabCtaData, Context context);
}
