package com.melravo.playercore.network;

/**
 * Exposes network availability as a boxed Boolean, which may be null.
 */
public interface NetworkChecker {
    Boolean getIsAvailable();
}
