/*
 * Builds the binge pager's pages from a presenter set after construction, and keeps a
 * position-to-page map of the pages now instantiated so callers can reach a live page by position.
 */
package app.ui.core.view;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.sdk.Analytics;
import app.ui.core.data.FeedItem;
import app.ui.core.presenter.BingePresenter;
import app.ui.kit.model.SessionInfo;
import app.ui.kit.view.PeekRenderer;
import glance.ui.sdk.fragment.GlanceFragment;
import glance.ui.sdk.fragment.NativeVideoPeekFragment;
import glance.ui.sdk.fragment.VideoPeekFragment;
import glance.ui.sdk.fragment.WebPeekFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Pages the presenter's glances: each page is the GlanceFragment that peeks its glance (a web peek, a video or a
 * native video), with its session (keyed by glance and page, placed in the binge feed) and the analytics tracker.
 */
public class GlancePagerAdapter extends FragmentStatePagerAdapter {
    public BingePresenter presenter;
    /** The pages that stand now, by position. */
    public final Map<Integer, GlanceFragment> fragments = new HashMap<>();

    public GlancePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        // No pages until a presenter is set.
        return presenter != null ? presenter.getCount() : 0;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        FeedItem item = presenter.getItem(position);
        GlanceFragment page;
        // Peek type 2 gives a video page and 4 a native video page; any other type, or an item
        // with no peek (taken as 0), gets a web page.
        switch (item.getPeek() != null ? item.getPeek().getType() : 0) {
            case 2:
                page = new VideoPeekFragment();
                break;
            case 4:
                page = new NativeVideoPeekFragment();
                break;
            default:
                page = new WebPeekFragment();
        }
        // The key joins the item's id and the page position, so an item with id abc at page 3 gets
        // abc:3, and the same glance at two positions gets two keys.
        page.sessionInfo = new SessionInfo(item.id + ":" + position, "binge", item.getGlance());
        page.tracker = Analytics.getContentApi().getEventTracker();
        page.renderer = new PeekRenderer();
        return page;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Recorded after super, which returns the page standing at this position, whether it
        // already stood or was just made by getItem.
        Object page = super.instantiateItem(container, position);
        fragments.put(position, (GlanceFragment) page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removed before super lets the page go, so the map never holds a destroyed page.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * Null for a position with no page standing, such as one the pager has destroyed.
     */
    public GlanceFragment getFragment(int position) {
        return fragments.get(position);
    }
}
