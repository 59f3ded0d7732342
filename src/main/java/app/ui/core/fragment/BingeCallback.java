package app.ui.core.fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.ui.feed.home.BingeListener;
import glance.ui.sdk.fragment.BingeViewPagerFragment;
import glance.ui.sdk.view.ContentFeedViewPager;

/**
 * The binge pager's page listener: each page seen counts, the language sheet opens where the prompt is due, and the
 * feed moves on by itself where the auto-advance is.
 */
public class BingeCallback implements ContentFeedViewPager.BingeCallback, BingeListener {
    private final BingeViewPagerFragment fragment;

    public BingeCallback(BingeViewPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBingePageSelected(int position) {
        if (fragment.bingeSettings == null) {
            return;
        }
        fragment.bingeSettings.onGlanceViewed();
        if (fragment.shouldShowLanguagePrompt(position) && fragment.languageSheetBehavior != null) {
            fragment.bingeSettings.onLanguageNudgeShown();
            fragment.languageSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else if (BingeViewPagerFragment.isAutoAdvanceEligible(fragment, position) && fragment.viewPager != null) {
            fragment.bingeSettings.onAutoAdvanceShown();
            fragment.viewPager.setCurrentItem(position + 1, true);
        }
    }
}
