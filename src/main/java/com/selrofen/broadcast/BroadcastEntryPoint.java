package com.selrofen.broadcast;

/**
 * Entry point the parental-control receiver's base reaches through the application component.
 */
public interface BroadcastEntryPoint {
    void injectReceiver();
}
