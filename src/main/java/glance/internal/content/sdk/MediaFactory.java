/*
 * Serves two unrelated products, chosen by which constructor was used. Kind 0 builds a
 * LanguageImageDownloadProcessor from a context, a language repository and a language download
 * helper. Kind 1 asks a PlayerModule for a bandwidth meter provider from a player state and a
 * cronet provider. Every dependency is a raw Provider cast at use.
 */
package glance.internal.content.sdk;

import android.content.Context;

import com.melravo.playercore.adaptive.BandwidthMeterProvider;
import com.melravo.playercore.api.util.PlayerState;
import com.melravo.playercore.cronet.CronetProvider;

import dagger.internal.Preconditions;

import glance.internal.content.sdk.store.room.language.repository.LanguageRepository;
import glance.internal.sdk.commons.media.di.PlayerModule;

import javax.inject.Provider;

public final class MediaFactory implements Provider {

    /**
     * Holds a Provider for kind 0 and a PlayerModule for kind 1. The casts in get() rely on this
     * pairing.
     */
    public final Object source;
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final int kind;

    public MediaFactory(PlayerModule module, Provider playerStateProvider, Provider cronetProviderFactory) {
        kind = 1;
        this.source = module;
        this.firstProvider = playerStateProvider;
        this.secondProvider = cronetProviderFactory;
    }

    /**
     * The third argument is stored as source and is expected to yield the language download
     * helper.
     */
    public MediaFactory(Provider contextFactory, Provider languageRepositoryFactory, Provider provider) {
        kind = 0;
        this.firstProvider = contextFactory;
        this.secondProvider = languageRepositoryFactory;
        this.source = provider;
    }
    @Override
    public final Object get() {
        switch (kind) {
            // The three casts throw ClassCastException if the providers were wired in a different
            // order.
            case 0 : return new LanguageImageDownloadProcessor((Context) firstProvider.get(),(LanguageRepository) secondProvider.get(), (LanguageDownloadHelper) ((Provider) source).get());
            default:
                PlayerState playerState = (PlayerState) firstProvider.get();
                CronetProvider cronetProvider = (CronetProvider) secondProvider.get();
                // The player state and cronet provider go to the module in that order, and the
                // result must be non-null.
                BandwidthMeterProvider bandwidthMeterProvider = ((PlayerModule) source).provideBandwidthMeterProvider(playerState, cronetProvider);
                Preconditions.checkNotNullFromProvides(bandwidthMeterProvider);
                return bandwidthMeterProvider;
        }
    }
}
