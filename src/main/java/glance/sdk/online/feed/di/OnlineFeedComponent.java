/*
 * Dagger component that builds online feed objects from OnlineFeedModule plus the bindings
 * exported by the app, content and transport components, all three of which must be supplied; each
 * getter is an entry point into that graph, and OnlineFeedComponentImpl implements them.
 */
package glance.sdk.online.feed.di;

import dagger.Component;

import glance.internal.content.sdk.ContentComponent;
import glance.internal.sdk.commons.RegionProvider;
import glance.internal.sdk.config.ScreenInfo;
import glance.internal.sdk.transport.rest.analytics.di.TransportComponent;
import glance.sdk.di.AppComponent;
import glance.sdk.online.feed.analytics.OnlineFeedAnalytics;
import glance.sdk.online.feed.data.FeedRepository;
import glance.sdk.online.feed.data.source.remote.OnlineFeedApi;

@Component(
    dependencies = {AppComponent.class, ContentComponent.class, TransportComponent.class},
    modules = {OnlineFeedModule.class}
)
public interface OnlineFeedComponent {
    FeedRepository getFeedRepository();

    RegionProvider getCommonsUtils();

    ScreenInfo getScreenInfo();

    OnlineFeedAnalytics getFeedAnalytics();

    OnlineFeedApi getRemoteDataSource();
}
