/*
 * Forwards each click to the fragment's collapseLanguageSheet, so how the sheet closes is decided
 * by the fragment; the clicked view is not read.
 */
package app.ui.core.fragment;

import android.view.View;

import glance.ui.sdk.fragment.BingeViewPagerFragment;

/**
 * Closes the language sheet.
 */
public class CrossButtonListener implements View.OnClickListener {
    private final BingeViewPagerFragment fragment;

    public CrossButtonListener(BingeViewPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.collapseLanguageSheet();
    }
}
