/*
 * Serves three unrelated products, chosen by kind. Kind 0 builds an AssetDownloadManager from a
 * context and a notification flag. Kind 1 asks the SDK module for the online feed cache. Any other
 * kind asks a PlayerModule for the segment download store. The type held in dependency changes
 * with kind.
 */
package glance.internal.content.sdk;

import android.content.Context;

import com.melravo.playercore.utils.SegmentDownloadStore;

import dagger.internal.Preconditions;

import glance.internal.content.sdk.onlineFeed.OnlineFeedCache;
import glance.internal.sdk.commons.media.di.PlayerModule;

import javax.inject.Provider;

public final class MultiFactory implements Provider
{
    /**
     * A Provider of Boolean for kind 0, the SDK module for kind 1, and a PlayerModule otherwise.
     */
    public final Object dependency;
    public final Provider delegate;
    public final int kind;

    public MultiFactory(Object dependency, Provider delegate, int kind)
    {
        this.kind = kind;
        this.dependency = dependency;
        this.delegate = delegate;
    }

    /**
     * This form always builds the download manager; the delegate supplies the context and
     * dependency supplies the flag.
     */
    public MultiFactory(Provider delegate, Provider dependency)
    {
        this.kind = 0;
        this.delegate = delegate;
        this.dependency = dependency;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                Context context = (Context) delegate.get();
                // The flag is unboxed, so the provider must return a non-null Boolean.
                boolean showNotification = (Boolean) ((Provider) dependency).get();
                return new AssetDownloadManager(context, showNotification);
            case 1:
                Context context1 = (Context) delegate.get();
                GlanceSdkModule glanceSdkModule = (GlanceSdkModule) dependency;
                OnlineFeedCache glanceSdkModule1 = glanceSdkModule.provideOnlineFeedCache(context1);
                Preconditions.checkNotNullFromProvides(glanceSdkModule1);
                return glanceSdkModule1;

            default:
                // The delegate's value is cast to the type provideSegmentDownloadStore takes. A
                // mismatched delegate throws ClassCastException here.
                SegmentDownloadStore store = ((PlayerModule) dependency).provideSegmentDownloadStore((androidx.media3.database.a) delegate.get());
                Preconditions.checkNotNullFromProvides(store);
                return store;
        }
    }
}
