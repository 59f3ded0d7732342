package app.ui.core.fragment;

import android.view.View;

import glance.ui.sdk.fragment.BingeViewPagerFragment;

/**
 * Brings back the feed saved by an earlier pager: once the pager's current glance is up, the saved list is restored
 * into it on the main thread.
 */
public class InitTask implements Runnable {
    private final BingeViewPagerFragment fragment;

    public InitTask(BingeViewPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        View root = fragment.rootView;
        if (root == null || fragment.bingeSettings == null || fragment.bingeSettings.getSavedFeedJson().isEmpty()) {
            return;
        }
        root.post(() -> {
            if (fragment.presenter != null && fragment.viewPager != null) {
                BingeViewPagerFragment.restoreAdapterList(fragment);
            }
        });
    }
}
