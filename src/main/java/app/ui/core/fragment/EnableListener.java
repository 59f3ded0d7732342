package app.ui.core.fragment;

import android.view.View;

import glance.ui.sdk.fragment.BingeViewPagerFragment;

/**
 * Switches the live widget on from its popup, and closes the popup.
 */
public class EnableListener implements View.OnClickListener {
    private final BingeViewPagerFragment fragment;

    public EnableListener(BingeViewPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.bingeSettings.setLiveWidgetEnabled(true);
        fragment.hideLivePopup();
    }
}
