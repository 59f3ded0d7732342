/*
 * Component hook that DeactivationContextListener calls at most once per activity.
 */
package com.selrofen.app.ui.deactivation;

public interface DeactivationCallback {

    void onDeactivationReady();
}
