/*
 * Reports a glance_sdk_init ad event to the event bus when the GMA ad SDK finishes initializing.
 * The event is tagged with the network type read at that moment and the GMA ad source id.
 */
package glance.sdk;

import glance.internal.sdk.commons.util.NetworkUtil;
import glance.mobile.ads.gma.InitializationListener;
import glance.mobile.ads.model.AdSource;
import glance.sdk.analytics.eventbus.EventBus;
import glance.sdk.analytics.eventbus.events.ad.MobileAdAnalyticEvent;

public final class GmaInitListener implements InitializationListener {

  public final EventBus eventBus;

  public GmaInitListener(EventBus eventBus) {
    this.eventBus = eventBus;
  }

  @Override
  public void onInitialized() {
    MobileAdAnalyticEvent event = MobileAdAnalyticEvent.sdkEvent(NetworkUtil.getNetworkType(), "glance_sdk_init",
        AdSource.GMA.getId());
    eventBus.adEvent(event);
  }
}
