package app.ui.core.presenter;

import app.ui.core.data.FeedItem;
import glance.ui.sdk.view.ContentFeedViewPager;

import java.util.List;

/**
 * The binge pager's presenter: its glances in the pager, the page a saved feed is restored into, and the pager's
 * refresh when more glances come.
 */
public class BingePagerPresenter extends BingePresenter {
    public ContentFeedViewPager pager;
    public final int restorePosition;
    /** Run after glances were added: the pager's adapter shows them. */
    public Runnable callback;

    public BingePagerPresenter(List<FeedItem> items, ContentFeedViewPager pager, int position) {
        super(items, position);
        this.pager = pager;
        this.restorePosition = position;
        this.callback = () -> {
            if (this.pager != null && this.pager.getAdapter() != null) {
                this.pager.getAdapter().notifyDataSetChanged();
            }
        };
    }

    /** Appends the glances not shown yet. */
    public void addItems(List<FeedItem> more) {
        for (FeedItem item : more) {
            if (item != null && item.getGlance() != null && !items.contains(item)) {
                items.add(item);
            }
        }
        if (callback != null) {
            callback.run();
        }
    }
}
