/*
 * After register is called, receives CONNECTIVITY_ACTION broadcasts and tells the listener whether
 * NetworkUtil reports the phone as connected.
 */
package glance.internal.sdk.commons.job;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import glance.internal.sdk.commons.util.NetworkUtil;

/** A receiver of connectivity changes that tells its listener whether the phone is online. */
public final class NetworkChangeReceiver extends NetworkBroadcastReceiver {

    public interface NetworkChangeListener {
        void onNetworkChanged(boolean connected);
    }

    public final NetworkChangeListener listener;

    public NetworkChangeReceiver(Context context, NetworkChangeListener listener) {
        // context and intentFilter are inherited fields that register reads, so the constructor
        // must set both first.
        this.context = context;
        this.listener = listener;
        this.intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    }

    public void register() {
        context.registerReceiver(this, intentFilter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored. The broadcast's extras are not read; connectivity is queried
        // again through NetworkUtil.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            // A receiver registered without a handler runs onReceive on the main thread, so the
            // listener is called there too.
            listener.onNetworkChanged(NetworkUtil.isConnected());
        }
    }
}
