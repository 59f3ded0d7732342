/*
 * Abstraction for obtaining a token string; TokenProviderImpl is one implementation.
 */
package com.selrofen.feed.data.provider;

public interface TokenProvider {
    String getToken();
}
