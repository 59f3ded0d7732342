/*
 * Reacts to the language sheet's state changes and keeps the fragment's languageSheetOpen flag in
 * step with them. Expanding records the followed languages on the fragment, shows the overlay and
 * divider, hides the pull handle and stops paging; hiding saves the language changes and undoes
 * each of those steps.
 */
package app.ui.core.fragment;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import glance.ui.sdk.fragment.BingeViewPagerFragment;

/**
 * The language sheet's states: open, it holds the pager still over the overlay and notes the languages followed;
 * hidden, the changes are saved and the pager swipes again.
 */
public class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
    private final BingeViewPagerFragment fragment;
    private final View divider;
    private final View pullHandle;

    public SheetStateCallback(BingeViewPagerFragment fragment, View divider, View pullHandle) {
        this.fragment = fragment;
        this.divider = divider;
        this.pullHandle = pullHandle;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        // The flag makes each branch run once per open and close: a second STATE_EXPANDED, or a
        // hide while closed, does nothing. Other states, such as collapsed or dragging, change
        // nothing here.
        if (newState == BottomSheetBehavior.STATE_EXPANDED && !fragment.languageSheetOpen) {
            fragment.languageSheetOpen = true;
            // The languages followed at the moment the sheet opens, kept on the fragment while the
            // sheet is open.
            fragment.initialSubscriptions = fragment.languageSource.getSubscribedLanguages();
            fragment.translucentOverlay.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            pullHandle.setVisibility(View.GONE);
            if (fragment.viewPager != null) {
                fragment.viewPager.setPagingEnabled(false);
            }
        } else if (newState == BottomSheetBehavior.STATE_HIDDEN && fragment.languageSheetOpen) {
            fragment.languageSheetOpen = false;
            // Runs before paging is switched back on, so the changes are saved before the user can
            // swipe away.
            fragment.saveLanguageChanges();
            fragment.translucentOverlay.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            pullHandle.setVisibility(View.VISIBLE);
            if (fragment.viewPager != null) {
                fragment.viewPager.setPagingEnabled(true);
            }
        }
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }
}
