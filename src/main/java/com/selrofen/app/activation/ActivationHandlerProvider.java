/*
 * Exposes a GlanceActivationHandler from whatever implements it.
 */
package com.selrofen.app.activation;

public interface ActivationHandlerProvider {

    public GlanceActivationHandler getActivationHandler();
}
