/*
 * Routes ribbon and local-notification configs fetched by the config transport into the content
 * manager of the given GlanceController. The manager is looked up again on every callback.
 */
package glance.sdk;

import glance.internal.sdk.config.ConfigTransport;
import glance.internal.sdk.config.LocalNotificationConfig;
import glance.internal.sdk.config.RibbonConfig;

public final class GlanceActivationConfigCallback implements ConfigTransport.ActivationConfigCallback {

  public final GlanceController glanceController;

  public GlanceActivationConfigCallback(GlanceController glanceController) {
    this.glanceController = glanceController;
  }

  @Override
  public void onReactivationRibbonConfigFetched(RibbonConfig ribbonConfig) {
    // A reactivation ribbon goes through applyRibbonConfig, while the activation ribbon below goes
    // through setRibbonConfig.
    glanceController.getContentManager().applyRibbonConfig(ribbonConfig);
  }

  @Override
  public void onActivationRibbonConfigFetched(RibbonConfig ribbonConfig) {
    glanceController.getContentManager().setRibbonConfig(ribbonConfig);
  }

  @Override
  public void onLocalNotificationConfigFetched(LocalNotificationConfig localNotificationConfig)
  {
    glanceController.getContentManager().setLocalNotificationConfig(localNotificationConfig);
  }
}
