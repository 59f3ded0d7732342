/*
 * Writes a supplied API key straight into a content host's apiKey field.
 */
package glance.internal.content.sdk;

import javax.inject.Named;

public final class ApiKeyInjector {

    @Named("ApiKey")
    public static void injectApiKey(ContentHost instance, String apiKey) {
        instance.apiKey = apiKey;
    }

}
