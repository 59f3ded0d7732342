package com.selrofen.broadcast;

/**
 * Entry point that fills Type2ToType4Receiver's injected fields.
 */
public interface Type2ToType4Injector {
    void injectType2ToType4Receiver(Type2ToType4Receiver receiver);
}
