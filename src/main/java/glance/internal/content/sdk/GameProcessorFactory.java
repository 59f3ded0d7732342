/*
 * Builds a ContentHost on each get() from the context, game config store, config API and games
 * DAO. It then sets the host's API key through ApiKeyInjector. The host is returned only after
 * both steps.
 */
package glance.internal.content.sdk;

import android.content.Context;

import glance.internal.content.sdk.store.room.games.dao.GamesDao;
import glance.internal.sdk.config.ConfigApi;
import glance.internal.sdk.config.GameConfigStore;

import javax.inject.Provider;

public final class GameProcessorFactory implements Provider<ContentHost>
{
    public final Provider<Context> contextProvider;
    public final Provider<GameConfigStore> gameConfigProvider;
    public final Provider<GamesDao> gamesRepositoryProvider;
    public final Provider<ConfigApi> configProvider;
    public final Provider<String> apiKeyProvider;

    /**
     * The constructor takes the config API before the games DAO. The host constructor in get()
     * takes them in that same order, while the fields are declared in a different order.
     */
    public GameProcessorFactory(Provider<Context> contextProvider, Provider<GameConfigStore> gameConfigProvider,
                                Provider<ConfigApi> configProvider, Provider<GamesDao> gamesRepositoryProvider, Provider<String> apiKeyProvider) {
        this.contextProvider = contextProvider;
        this.gameConfigProvider = gameConfigProvider;
        this.configProvider = configProvider;
        this.gamesRepositoryProvider = gamesRepositoryProvider;
        this.apiKeyProvider = apiKeyProvider;
    }

    @Override
    public final ContentHost get()
    {
        ContentHost host = new ContentHost(contextProvider.get(), gameConfigProvider.get(), configProvider.get(), gamesRepositoryProvider.get());
        // The key is assigned after construction, so the ContentHost constructor itself runs with
        // apiKey unset.
        ApiKeyInjector.injectApiKey(host, apiKeyProvider.get());
        return host;
    }
}
