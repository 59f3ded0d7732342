/*
 * Holds the eight wakeup callbacks as public fields. initialize requires configCallback and
 * contentCallback to be set, and the other six may stay null.
 */
package glance.internal.sdk.wakeup;

import glance.internal.sdk.commons.Logger;
import glance.internal.sdk.commons.Preconditions;

public abstract class WakeupCallbackBase implements WakeupCallbacks {
  public GamesCallback gamesCallback;
  public ContentCallback contentCallback;
  public ConfigCallback configCallback;
  public ResetCallback resetCallback;
  public UpdateCallback updateCallback;
  public NotificationCallback notificationCallback;
  public TokenCallback tokenCallback;
  public NudgeCallback wakeupCallback;

  @Override
  public final void initialize() {
    Logger.debug("initialize()");
    // Fails before anything else when either required callback is missing.
    Preconditions.checkNotNull(configCallback, "configCallback is null");
    Preconditions.checkNotNull(contentCallback, "contentCallback is null");
  }
}
