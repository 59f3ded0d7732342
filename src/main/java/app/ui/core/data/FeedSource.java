package app.ui.core.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The glances a binge pager pages through: its type (the tab or binge kind), its items and the page it opens at.
 */
public class FeedSource {
    private final String type;
    private final List<FeedItem> items;
    private final int startPosition;

    public FeedSource(String type, List<FeedItem> items, int startPosition) {
        this.type = type;
        this.items = new ArrayList<>(items);
        this.startPosition = startPosition;
    }

    public String getType() {
        return type;
    }

    public List<FeedItem> getItems() {
        return items;
    }

    public int getStartPosition() {
        return startPosition;
    }
}
