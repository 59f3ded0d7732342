/*
 * Replaces the injection hook so that it injects through RoutingBaseEntryPoint once.
 */
package com.selrofen.app.ui;

public abstract class RoutingBaseHiltActivity
        extends InjectableBaseActivity {
    public boolean injected2 = false;

    public RoutingBaseHiltActivity() {
        // Both this listener and the inherited one call injectActivity; injected2 makes the second
        // call return.
        addOnContextAvailableListener(new RoutingBaseInjectListener(this));
    }

    @Override
    public void injectActivity() {
        if (injected2) {
            return;
        }

        injected2 = true;
        ((RoutingBaseEntryPoint) generatedComponent())
                .injectRoutingBase();

    }
}
