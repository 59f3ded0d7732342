/*
 * Shows a list of promo content items in a vertically paging pager with a tab indicator. The
 * caller must set promoContents before onViewCreated runs, because the list's size becomes the
 * adapter's page count there and a null list would throw. onCreateView inflates the layout and
 * finds the pager and the indicator. onViewCreated builds the adapter on the child fragment
 * manager and hands the pager, a PageListener and the adapter to the indicator. onDestroyView
 * releases the current card's player and drops these references.
 */
package glance.ui.sdk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.ui.kit.AppIds;
import app.ui.kit.AppLayouts;
import app.ui.kit.view.PromoPagerAdapter;

import glance.content.sdk.model.GlanceContent;
import glance.ui.sdk.utils.VerticalViewPager;
import glance.ui.sdk.view.GamePromoCardPageTabIndicator;

import java.util.List;

public class GameSplashViewPagerFragment extends Fragment {

    /**
     * The adapter is given this same list, but its count is taken from the list's size only once,
     * in onViewCreated.
     */
    public List<GlanceContent> promoContents;
    public VerticalViewPager viewPager;
    public GamePromoCardPageTabIndicator pageIndicator;
    public PromoPagerAdapter pagerAdapter;
    public ContentCallback callback;
    public String tag;
    public TabListener listener;

    public interface TabListener {
    }

    /** The splash's own listener of its pager's tabs: the indicator reaches the splash through it. */
    public static class PageListener implements TabListener {
        public final GameSplashViewPagerFragment outer;

        public PageListener(GameSplashViewPagerFragment outer) {
            this.outer = outer;
        }
    }

    public interface ContentCallback {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(AppLayouts.fragment_game_center_splash, container, false);
        viewPager = rootView.findViewById(AppIds.game_center_viewpager);
        pageIndicator = rootView.findViewById(AppIds.page_indicator);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Releases the player of the card the indicator currently shows, so that player does not
        // outlive the view.
        if (pageIndicator != null && pageIndicator.getCurrentPromoCardFragment() != null &&
                pageIndicator.getCurrentPromoCardFragment().playerController != null) {
            pageIndicator.getCurrentPromoCardFragment().playerController.release();
            pageIndicator = null;
        }
        if (viewPager != null) viewPager = null;
        if (pagerAdapter != null) {
            // The adapter's fragment list is emptied before the adapter itself is dropped.
            pagerAdapter.fragments.clear();
            pagerAdapter = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A single listener instance is shared by the adapter and the indicator.
        listener = new PageListener(this);
        pagerAdapter = new PromoPagerAdapter(getChildFragmentManager());
        pagerAdapter.listener = listener;
        pagerAdapter.contents = promoContents;
        pagerAdapter.count = promoContents.size();
        viewPager.setPageTransformer(false, new VerticalViewPager.FadeSlidePageTransformer());
        viewPager.setPagingEnabled(true);
        viewPager.setAdapter(pagerAdapter);
        // Keeps the pager out of its parent's saved and restored view state.
        viewPager.setSaveFromParentEnabled(false);
        pageIndicator.setViewPager(viewPager, listener, pagerAdapter);
    }
}
