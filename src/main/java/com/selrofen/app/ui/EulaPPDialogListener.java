/*
 * Turns the EULA dialog's result into the next step for an EulaPPDialogActivity: agreement
 * launches the enable-flow block with that activity, and refusal closes the activity.
 */
package com.selrofen.app.ui;

import com.selrofen.ui.reactivation.ReactivationEulaPpDialogFragment;

public final class EulaPPDialogListener implements ReactivationEulaPpDialogFragment.OnEulaResultListener {
    public final EulaPPDialogActivity activity;

    public EulaPPDialogListener(EulaPPDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEulaResult(boolean isAgreed) {
        if (isAgreed) {
            // Starts the enable flow as a coroutine tied to the activity
            kotlinx.coroutines.g.b(com.google.android.play.core.appupdate.d.n(activity), null, null,
                    new EulaPPDialogActivity$triggerEnableGlanceFlow$1(activity, null), 3);
        } else {
            // Nothing else runs on refusal, so no enable step starts from here.
            activity.finish();
        }
    }
}
