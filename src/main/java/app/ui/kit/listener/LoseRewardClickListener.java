package app.ui.kit.listener;

import android.view.View;

import glance.ui.sdk.activity.GlanceGamePlayActivity;
import glance.ui.sdk.fragment.GlanceFragment;
import glance.ui.sdk.fragment.RewardedAdCloseDialogFragment;

/**
 * The rewarded ad's close dialog's "lose reward": the dialog goes and the ad's session ends before its reward
 * (the rewarded video's host is told the ad was dismissed).
 */
public class LoseRewardClickListener implements View.OnClickListener {
    private final RewardedAdCloseDialogFragment dialog;

    public LoseRewardClickListener(RewardedAdCloseDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        GlanceFragment fragment = ((GlanceGamePlayActivity) dialog.requireActivity()).activeFragment;
        dialog.dismiss();
        if (fragment != null) {
            fragment.endSession();
        }
    }
}
