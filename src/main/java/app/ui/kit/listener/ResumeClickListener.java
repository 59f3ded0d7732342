package app.ui.kit.listener;

import android.view.View;

import glance.ui.sdk.activity.GlanceGamePlayActivity;
import glance.ui.sdk.fragment.GlanceFragment;
import glance.ui.sdk.fragment.RewardedAdCloseDialogFragment;

/**
 * The rewarded ad's close dialog's "resume": the dialog goes and the ad it held plays on.
 */
public class ResumeClickListener implements View.OnClickListener {
    private final RewardedAdCloseDialogFragment dialog;

    public ResumeClickListener(RewardedAdCloseDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        GlanceFragment fragment = ((GlanceGamePlayActivity) dialog.requireActivity()).activeFragment;
        dialog.dismiss();
        if (fragment != null && fragment.playerController != null) {
            fragment.playerController.resume();
        }
    }
}
