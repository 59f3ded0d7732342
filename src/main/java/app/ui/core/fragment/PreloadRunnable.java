/*
 * Runs through AsyncTask.execute once new glances have loaded, and hands the fragment the
 * presenter's items to preload.
 */
package app.ui.core.fragment;

import app.ui.core.presenter.BingePresenter;
import glance.ui.sdk.fragment.BingeViewPagerFragment;

import java.util.ArrayList;

/**
 * Preloads the video peeks of the pager's glances, off the main thread.
 */
public class PreloadRunnable implements Runnable {
    private final BingeViewPagerFragment fragment;

    public PreloadRunnable(BingeViewPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        BingePresenter presenter = fragment.presenter;
        // Without a presenter or a context nothing is preloaded. The items are copied so glances
        // added to the list meanwhile do not change the list being read here.
        if (presenter != null && fragment.context != null) {
            BingeViewPagerFragment.preloadVideoPeeks(fragment, new ArrayList<>(presenter.items));
        }
    }
}
