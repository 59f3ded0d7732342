/*
 * A connectivity callback that, when a network becomes available, resumes queued asset downloads
 * through the owning GlanceContentManager. It does so only when the network is unmetered and both
 * data-saver flags are enabled.
 */
package glance.internal.content.sdk;

import android.net.ConnectivityManager;
import android.net.Network;

public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
    public final GlanceContentManager contentManager;

    public NetworkChangeCallback(GlanceContentManager contentManager) {
        this.contentManager = contentManager;
    }

    @Override
    public final void onAvailable(Network network) {
        super.onAvailable(network);
        GlanceContentManager owner = this.contentManager;
        // All three checks must pass; otherwise assets stay queued. StartupJobScheduler submits
        // them without these checks.
        if (!owner.connectivityManager.isActiveNetworkMetered() && owner.featureRegistry.getFeatureDataSaverEnabled().isEnabled() && owner.featureRegistry.getFeatureDataSaverUserEnabled().isEnabled()) {
            owner.assetManager.submitQueuedAssets();
        }
    }

    @Override
    public final void onLost(Network network) {
        super.onLost(network);
    }
}
