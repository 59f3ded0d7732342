/*
 * Declares the inject call that VendorRoutingHiltBase.injectActivity makes.
 */
package com.selrofen.app.ui;

public interface RoutingEntryPoint {
    void injectVendorRouting();
}
