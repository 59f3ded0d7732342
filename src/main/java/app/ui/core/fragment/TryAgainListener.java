package app.ui.core.fragment;

import android.view.View;

import glance.ui.sdk.fragment.BingeViewPagerFragment;

/**
 * Puts the live-widget popup away; it may be offered again.
 */
public class TryAgainListener implements View.OnClickListener {
    private final BingeViewPagerFragment fragment;

    public TryAgainListener(BingeViewPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.hideLivePopup();
    }
}
