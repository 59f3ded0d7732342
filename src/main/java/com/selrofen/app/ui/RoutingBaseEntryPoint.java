/*
 * Declares the inject call RoutingBaseHiltActivity.injectActivity makes on its component.
 */
package com.selrofen.app.ui;

public interface RoutingBaseEntryPoint {
    void injectRoutingBase();
}
