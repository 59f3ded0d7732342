package glance.ui.sdk.fragment;

import glance.internal.sdk.commons.job.NetworkChangeReceiver;

/**
 * The online game centre's network receiver's listener: the connection's state goes to the games' view model, and
 * back online the games are fetched again.
 */
public final class OnlineNetworkListener implements NetworkChangeReceiver.NetworkChangeListener {
    public final OnlineGameFragment fragment;

    public OnlineNetworkListener(OnlineGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNetworkChanged(boolean connected) {
        if (fragment.bubblesViewModel != null) {
            fragment.bubblesViewModel.getConnectivityState().setValue(connected);
        }
        if (connected) fragment.refreshGames();
    }
}
