/*
 * Mutable holder for the three parent components and an OnlineFeedModule, with the module kept in
 * the field named feedStore; nothing here checks them for null.
 */
package glance.sdk.online.feed.di;

import glance.internal.content.sdk.ContentComponent;
import glance.internal.sdk.transport.rest.analytics.di.TransportComponent;
import glance.sdk.di.AppComponent;

public final class OnlineFeedDependencies {
    public AppComponent appComponent;
    public ContentComponent contentComponent;
    public TransportComponent transportComponent;
    public OnlineFeedModule feedStore;
}
