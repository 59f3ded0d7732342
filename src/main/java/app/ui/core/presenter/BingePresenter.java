package app.ui.core.presenter;

import app.ui.core.data.FeedItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The glances a binge pager shows, in order, and the page the feed starts at.
 */
public abstract class BingePresenter {
    public final List<FeedItem> items;
    public final int startIndex;

    protected BingePresenter(List<FeedItem> items, int startIndex) {
        this.items = new ArrayList<>(items);
        this.startIndex = startIndex;
    }

    public int getCount() {
        return items.size();
    }

    public FeedItem getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }
}
