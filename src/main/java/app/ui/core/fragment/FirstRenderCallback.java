package app.ui.core.fragment;

import android.os.Bundle;

import app.sdk.Analytics;
import glance.ui.sdk.fragment.BingeViewPagerFragment;

/**
 * Marks the binge feed's first render done, once its delay has passed, and reports it.
 */
public class FirstRenderCallback implements Runnable {
    private final BingeViewPagerFragment fragment;

    public FirstRenderCallback(BingeViewPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.bingeSettings != null && fragment.bingeSettings.isFirstRenderPending()) {
            fragment.bingeSettings.markFirstRenderDone();
            Analytics.getContentApi().getEventTracker().trackEvent("firstRender", System.currentTimeMillis(), new Bundle());
        }
    }
}
