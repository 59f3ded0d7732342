package app.ui.core.data;

import glance.content.sdk.model.GlanceContent;
import glance.content.sdk.model.Peek;

/**
 * One page of a binge feed: a glance, known by its id.
 */
public class FeedItem {
    public final String id;
    private final GlanceContent glance;

    public FeedItem(GlanceContent glance) {
        this.glance = glance;
        this.id = glance != null ? glance.getId() : null;
    }

    public GlanceContent getGlance() {
        return glance;
    }

    public Peek getPeek() {
        return glance != null ? glance.getPeek() : null;
    }

    /** Two items are the same page when they show the same glance. */
    @Override
    public boolean equals(Object other) {
        return this == other
                || (other instanceof FeedItem && id != null && id.equals(((FeedItem) other).id));
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }
}
