/*
 * Reads the value held by ContentInjectorHolder's injector, returning an empty string instead of
 * null.
 */
package com.selrofen.feed.data.provider;

import glance.internal.content.sdk.ContentInjectorHolder;

public final class TokenProviderImpl implements TokenProvider {
    @Override
    public final String getToken() {
        String value = ContentInjectorHolder.getInjector().getValue();
        return value == null ? "" : value;
    }
}
