/*
 * Builds a new ContentValidator on each get(). The integer from limitProvider becomes the
 * validator's peek flag mask, and the config API comes from the second provider.
 */
package glance.internal.content.sdk;

import glance.internal.sdk.config.ConfigApi;

import javax.inject.Provider;

public final class ContentValidatorFactory implements Provider
{
    public final Provider<Integer> limitProvider;
    public final Provider<ConfigApi> configApiProvider;

    public ContentValidatorFactory(Provider<Integer> p, Provider<ConfigApi> configApiProvider)
    {
        this.limitProvider = p;
        this.configApiProvider = configApiProvider;
    }

    @Override
    public final Object get()
    {
        return new ContentValidator(limitProvider.get(), configApiProvider.get());
    }
}
