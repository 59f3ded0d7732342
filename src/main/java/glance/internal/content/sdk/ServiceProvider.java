/*
 * A provider whose id selects the module method it calls: id 0 returns the analytics transport
 * collection, and any other id returns the asset blob store.
 */
package glance.internal.content.sdk;

import java.util.Collection;

import javax.inject.Provider;

public final class ServiceProvider implements Provider {
    public final int id;
    public final GlanceSdkModule source;

    public ServiceProvider(GlanceSdkModule source, int id) {
        this.id = id;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (id) {
            case 0:
                Collection<glance.internal.content.sdk.transport.AnalyticsTransport> transports = source.provideTransports();
                dagger.internal.e.d(transports);
                return (Collection) transports;
            // Covers every id other than 0, so ContentComponentImpl's id 1 lands here, and an
            // unknown id also returns the blob store instead of failing.
            default:
                glance.internal.sdk.commons.AssetBlobStore assetStore = source.provideGlanceAssets();
                dagger.internal.e.d(assetStore);
                return assetStore;
        }
    }
}
