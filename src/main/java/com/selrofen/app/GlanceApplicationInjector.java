/*
 * Hook through which a component fills a GlanceApplication's injected fields.
 */
package com.selrofen.app;

public interface GlanceApplicationInjector {
    public void injectApplication(GlanceApplication app);
}
