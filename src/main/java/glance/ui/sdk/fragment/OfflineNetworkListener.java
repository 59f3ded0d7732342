package glance.ui.sdk.fragment;

import glance.internal.sdk.commons.job.NetworkChangeReceiver;

/**
 * The offline game centre's network receiver's listener: the connection's state goes to the games' view model
 * (its connectivity state, which the page observes).
 */
public final class OfflineNetworkListener implements NetworkChangeReceiver.NetworkChangeListener {
    public final OfflineGameFragment fragment;

    public OfflineNetworkListener(OfflineGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNetworkChanged(boolean connected) {
        if (fragment.bubblesViewModel != null) {
            fragment.bubblesViewModel.getConnectivityState().setValue(connected);
        }
    }
}
