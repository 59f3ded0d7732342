package com.selrofen.app;

import com.selrofen.ui.reactivation.ReactivationEulaPpDialogFragment;

/**
 * This class act as a listener to the dialog user interacts with in
 * reactivation flow and to sync back
 * with activity
 */
public final class ReactivationDialogListener implements ReactivationEulaPpDialogFragment.ReactivationResultListener {

  public final BasePictorialActivateActivity activity;

  public ReactivationDialogListener(BasePictorialActivateActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReactivationResult(boolean accepted) {
    // The reference is cleared on every result, accepted or declined, so the activity does not
    // keep holding a closed dialog.
    activity.reactivationDialog = null;
    if (accepted) {
      activity.activateGlance(false);
    }
  }
}
