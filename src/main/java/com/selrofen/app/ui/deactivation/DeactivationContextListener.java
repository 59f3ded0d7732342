/*
 * Runs one-time setup for a deactivation activity once its context exists: sets the injected flag,
 * fetches the Hilt component and calls its ready hook.
 */
package com.selrofen.app.ui.deactivation;

import android.content.Context;

public final class DeactivationContextListener implements androidx.activity.contextaware.OnContextAvailableListener {

    public final DeactivationBaseActivity owner;

    public DeactivationContextListener(EditCategoryActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {

        DeactivationBaseActivity baseActivity = this.owner;

        // Later context callbacks return here, so the ready hook runs at most once per activity.
        if (baseActivity.injected) {
            return;
        }

        baseActivity.injected = true;
        // Throws ClassCastException unless the generated component implements
        // DeactivationCallback.
        DeactivationCallback component = (DeactivationCallback) baseActivity.generatedComponent();
        EditCategoryActivity activity = (EditCategoryActivity) baseActivity;
        component.onDeactivationReady();
    }
}
