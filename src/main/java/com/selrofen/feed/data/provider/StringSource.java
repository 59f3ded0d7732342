/*
 * Abstraction for any source that yields a single string through getValue.
 */
package com.selrofen.feed.data.provider;

public interface StringSource {
    String getValue();
}
