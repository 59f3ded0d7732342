/*
 * Forwards each click to the fragment's hidePrevNudge, so hiding the nudge is handled by the
 * fragment; the clicked view is not read.
 */
package app.ui.core.fragment;

import android.view.View;

import glance.ui.sdk.fragment.BingeViewPagerFragment;

/**
 * Closes the previous-glances nudge.
 */
public class CloseNudgeListener implements View.OnClickListener {
    private final BingeViewPagerFragment fragment;

    public CloseNudgeListener(BingeViewPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.hidePrevNudge();
    }
}
