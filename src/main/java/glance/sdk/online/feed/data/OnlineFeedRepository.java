/*
 * Fixes AbsOnlineFeedRepository to GlanceFeedResponse and FeedGlance as its type arguments and
 * marks it a GlanceFeedRepository, adding no behavior of its own.
 */
package glance.sdk.online.feed.data;

import glance.content.sdk.model.bubbles.GlanceFeedResponse;
import glance.content.sdk.model.feed.FeedGlance;
import glance.internal.content.sdk.onlineFeed.OnlineFeedCache;
import glance.sdk.feature_registry.FeatureRegistry;
import glance.sdk.online.feed.data.source.local.OnlineFeedLocalDataSource;
import glance.sdk.online.feed.data.source.remote.OnlineFeedRemoteDataSource;

public final class OnlineFeedRepository extends AbsOnlineFeedRepository<GlanceFeedResponse, FeedGlance> implements GlanceFeedRepository {
    /**
     * Passes the remote source, local source, cache and feature registry to the superclass
     * unchanged and in that order.
     */
    public OnlineFeedRepository(OnlineFeedRemoteDataSource<GlanceFeedResponse> remoteDataSource, OnlineFeedLocalDataSource<GlanceFeedResponse, FeedGlance> localDataSource, OnlineFeedCache feedCache, FeatureRegistry featureRegistry) {
        super(remoteDataSource, localDataSource, feedCache, featureRegistry);
    }
}
