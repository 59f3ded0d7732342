/*
 * Sends one game-play analytics event built from the type and value passed in and from the game id
 * and impression id on the bridge's activity. The event goes through the SDK controller's
 * analytics dispatcher. Any exception on the way is logged and swallowed, so the caller never sees
 * a failure.
 */
package glance.ui.sdk.activity;

import glance.sdk.AnalyticsEventDispatcher;
import glance.sdk.GlanceController;
import glance.sdk.GlanceSdkRegistry;
import glance.internal.content.sdk.analytics.gaming.GameEvent2;
import glance.internal.sdk.commons.Logger;
import glance.ui.sdk.utils.VoidTask;

public final class GameAnalyticsTask implements VoidTask {
  public final String eventType;
  public final String eventValue;
  public final GameBridgeCallback bridge;

  public GameAnalyticsTask(GameBridgeCallback bridge, String eventType, String eventValue) {
    this.bridge = bridge;
    this.eventType = eventType;
    this.eventValue = eventValue;
  }

  @Override
  public final void execute() {
    String eventType = this.eventType;
    String eventValue = this.eventValue;
    GameBridgeCallback bridge = this.bridge;
    try {
      AnalyticsEventDispatcher dispatcher = ((GlanceController) GlanceSdkRegistry.getController()).getAnalyticsDispatcher();
      GlanceGamePlayActivity activity = bridge.activity;
      // The impression id is read at send time, so an event sent before ImpressionResultCallback
      // sets it carries the field's earlier value.
      long impressionId = activity.impressionId;
      String gameId = activity.gameId;
      dispatcher.sendGameEvent(new GameEvent2(eventType, gameId, impressionId, eventValue));
    } catch (Exception e) {
      Logger.log("Exception while sending the game play analytic event" + e.getMessage());
    }
  }
}
