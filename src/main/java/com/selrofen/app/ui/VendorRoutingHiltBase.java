/*
 * Overrides the injection hook so that it injects through RoutingEntryPoint at most once, tracked
 * by injected3.
 */
package com.selrofen.app.ui;

public abstract class VendorRoutingHiltBase extends RoutingActivity {

    public boolean injected3 = false;

    public VendorRoutingHiltBase() {
        // Registers a listener that forwards to this final injectActivity().
        addOnContextAvailableListener(new RoutingInjectListener(this));
    }

    @Override
    public final void injectActivity() {
        if (injected3) {
            return;
        }

        injected3 = true;
        ((RoutingEntryPoint) K())
                .injectVendorRouting();

    }
}
