/*
 * Hook called by InjectedBroadcastReceiver on first delivery to inject service dependencies.
 */
package com.selrofen.app.service;

public interface ServiceInjector {
    public void injectService();
}
