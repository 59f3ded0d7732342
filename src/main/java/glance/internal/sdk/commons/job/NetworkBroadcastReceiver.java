/*
 * Base receiver that keeps the context and filter it is registered with, so subclasses can
 * unregister themselves; the exception Android throws for a receiver that is not registered is
 * logged and swallowed.
 */
package glance.internal.sdk.commons.job;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import glance.internal.sdk.commons.Logger;

/** Base receiver for network connectivity changes that can unregister itself. */
public abstract class NetworkBroadcastReceiver extends BroadcastReceiver {

  public Context context;
  public IntentFilter intentFilter;

  public final void unregister() {
    try {
      context.unregisterReceiver(this);
      Logger.d("Unregistering network connectivity receiver");
    } catch (Exception e) {
      Logger.i("Exception while unregistering receiver %s", this);
    }
  }
}
