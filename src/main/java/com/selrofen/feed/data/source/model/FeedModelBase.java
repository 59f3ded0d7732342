package com.selrofen.feed.data.source.model;

public abstract class FeedModelBase {
    private FeedModelBase() {
    }

    /**
     * The int argument is ignored; subclasses pass 0.
     */
    public FeedModelBase(int i) {
        this();
    }

    /**
     * One feed item: a glance fetched from the online feed or one stored on the device.
     */
    public static final class GlanceFeedModel extends FeedModelBase {
        public final FeedGlance glanceRemoteFeedDto;
        public final FeedModelBase localFeed;

        public GlanceFeedModel(FeedGlance glanceRemoteFeedDto, FeedModelBase localFeed) {
            super(0);
            this.glanceRemoteFeedDto = glanceRemoteFeedDto;
            this.localFeed = localFeed;
        }
    }
}
