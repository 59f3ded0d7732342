/*
 * States a cached item can be in, from uncached to evicted.
 */
package com.melravo.playercore.logging

enum class CacheState { NOT_CACHED, PARTIALLY_CACHED, CACHED, EVICTED }
