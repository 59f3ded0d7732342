package glance.internal.content.sdk;

import android.content.Context;

import glance.internal.content.sdk.store.room.games.repository.GamesRepository;
import glance.internal.sdk.config.ConfigApi;
import glance.internal.sdk.config.GameConfigStore;

import javax.inject.Provider;

public final class GameProcessorFactory implements Provider
{
    public final Provider<Context> contextProvider;
    public final Provider<GameConfigStore> gameConfigProvider;
    public final Provider<GamesRepository> gamesRepositoryProvider;
    public final Provider<ConfigApi> configProvider;
    public final Provider<ContentDownloadHelper> downloadStateProvider;
    public final Provider<ContentRegistry> storeProvider;
    public final Provider<String> apiKeyProvider;

    /**
     * The parameter order differs from ContentHost's constructor order, so match dependencies by
     * name when adding one.
     */
    public GameProcessorFactory(Provider<Context> contextProvider, Provider<GameConfigStore> gameConfigProvider,
                                Provider<ContentRegistry> storeProvider, Provider<ConfigApi> configProvider,
                                Provider<ContentDownloadHelper> downloadStateProvider, Provider<GamesRepository> gamesRepositoryProvider, Provider<String> apiKeyProvider) {
        this.contextProvider = contextProvider;
        this.gameConfigProvider = gameConfigProvider;
        this.storeProvider = storeProvider;
        this.configProvider = configProvider;
        this.downloadStateProvider = downloadStateProvider;
        this.gamesRepositoryProvider = gamesRepositoryProvider;
        this.apiKeyProvider = apiKeyProvider;
    }

    /**
     * Builds a new ContentHost on every call. The API key is assigned to a field after
     * construction, not passed to the constructor.
     */
    @Override
    public final Object get()
    {
        ContentHost host = new ContentHost(contextProvider.get(), gameConfigProvider.get(), storeProvider.get(), configProvider.get(), downloadStateProvider.get(), gamesRepositoryProvider.get());
        ApiKeyInjector.injectApiKey(host, apiKeyProvider.get());
        return host;
    }
}
