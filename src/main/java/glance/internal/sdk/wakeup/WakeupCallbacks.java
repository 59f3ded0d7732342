package glance.internal.sdk.wakeup;

import glance.internal.sdk.commons.ExtraComponent;

/**
 * <p>
 * Serves as the super type to contain callbacks for different features
 * </p>
 */

public interface WakeupCallbacks extends ExtraComponent {
  /**
   * These are empty marker types. Callers cast them to concrete types before calling them.
   */
  interface LifecycleCallback {}

  interface ResubscribeCallback {}

  interface NudgeCallback {}

  interface SubscriptionCallback {}

  interface ConfigCallback {}

  interface ContentCallback {}

  interface TokenCallback {}
}
