package glance.internal.sdk.wakeup;

import glance.internal.sdk.commons.ExtraComponent;

/**
 * <p>
 * Provides methods to control basic life-cycle of the WakeupReceiver
 * </p>
 */

public interface WakeupLifecycle extends ExtraComponent {}
