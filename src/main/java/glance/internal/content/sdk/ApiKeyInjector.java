package glance.internal.content.sdk;

import dagger.MembersInjector;

import javax.inject.Named;

public final class ApiKeyInjector implements MembersInjector<ContentHost> {

    @Named("ApiKey")
    public static void injectApiKey(ContentHost instance, String apiKey) {
        instance.apiKey = apiKey;
    }

}
