/*
 * Listens for the system broadcast sent when an installed package is launched for the first time.
 * It passes that package's name to a registered listener. The receiver registers and unregisters
 * itself on the Context given at construction. register must be called before any broadcast
 * arrives, and unregister drops the listener so later deliveries are ignored.
 */
package glance.appinstall.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import platform.receiver.api.FirstLaunchReceiver;
import platform.sdk.install.tracking.InstallTracker;
import platform.sdk.common.logging.AppLogger;

/**
 *
 *  * This receiver is to listen when an app is launched for the first time
 *  *
 */
public class AppFirstLaunchSystemReceiverImpl extends BroadcastReceiver implements FirstLaunchReceiver {
    /**
     * Null until register is called and again after unregister; onReceive checks for null before
     * using it.
     */
    public FirstLaunchReceiver.Listener listener;
    public Context context;

    public AppFirstLaunchSystemReceiverImpl(Context context) {
        this.context = context;
    }

    @Override
    public void unregister() {
        try {
            // Unregistering a receiver that was never registered throws, so the error is caught
            // and logged instead of passed on.
            context.unregisterReceiver(this);
        } catch (Exception e) {
            Object[] args = new Object[0];
            AppLogger.INSTANCE.warn("Exception in unregister receiver", args);
        }
        listener = null;
    }

    @Override
    public void register(FirstLaunchReceiver.Listener newListener) {
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.PACKAGE_FIRST_LAUNCH");
            // The broadcast data is a package: URI, so without this scheme the filter would not
            // match it.
            intentFilter.addDataScheme("package");
            context.registerReceiver(this, intentFilter);
        } catch (Exception e) {
            Object[] args = new Object[0];
            AppLogger.INSTANCE.warn("Exception in registering receiver", args);
        }
        // Stored even if registration threw, so a listener may be set while no broadcasts arrive.
        listener = newListener;
    }

    @Override
    public void onReceive(Context receiverContext, Intent intent) {
        Object[] args = {intent};
        AppLogger.INSTANCE.debug("onReceive (%s)", args);
        // Ignores any other action that might reach this receiver.
        if (!"android.intent.action.PACKAGE_FIRST_LAUNCH".equals(intent.getAction())) {
            return;
        }
        if (intent.getData() != null) {
            // For data package:com.example.app, the scheme-specific part is com.example.app, the
            // launched package's name.
            String schemeSpecificPart = intent.getData().getSchemeSpecificPart();
            // Copied to a local so a concurrent unregister nulling the field cannot take effect
            // between the check and the call.
            FirstLaunchReceiver.Listener currentListener = listener;
            // The listener must also be an InstallTracker.FirstLaunchCallback, or the cast throws
            // ClassCastException.
            if (currentListener != null) {
                ((InstallTracker.FirstLaunchCallback) currentListener).onAppFirstLaunched(schemeSpecificPart);
            }
        }
    }
}
