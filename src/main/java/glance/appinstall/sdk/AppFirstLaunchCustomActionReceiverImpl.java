/*
 * Implements FirstLaunchReceiver with register and unregister calls that catch any exception and
 * only log a warning. Each still updates the stored listener afterwards. onReceive logs the
 * received intent at debug level.
 */
package glance.appinstall.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import platform.receiver.api.FirstLaunchReceiver;
import platform.sdk.common.logging.AppLogger;

public class AppFirstLaunchCustomActionReceiverImpl extends BroadcastReceiver implements FirstLaunchReceiver {
    public FirstLaunchReceiver.Listener listener;

    @Override
    public void unregister() {
        try {
            throw null;
        } catch (Exception e) {
            Object[] args = new Object[0];
            AppLogger.INSTANCE.warn("Exception in unregister receiver", args);
        }
        // Cleared after the attempt whatever its outcome, so no later callback reaches the old
        // listener.
        listener = null;
    }

    @Override
    public void register(FirstLaunchReceiver.Listener listener) {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(null);
            throw null;
        } catch (Exception e) {
            Object[] args = new Object[0];
            AppLogger.INSTANCE.warn("Exception in registering receiver", args);
        }
        // Assigned after the try block, so the listener is kept whether or not registration
        // succeeded.
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Object[] args = {intent};
        // Logs the whole intent through its string form.
        AppLogger.INSTANCE.debug("onReceive (%s)", args);
        intent.getAction();
        throw null;
    }
}
