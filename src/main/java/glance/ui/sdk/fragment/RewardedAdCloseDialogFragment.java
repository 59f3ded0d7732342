/*
 * Shows a confirmation dialog over the rewarded game play screen, offering to resume or to lose
 * the reward. When its view is created, it calls hold on the player of the activity's active
 * fragment, if there is one. The resume and lose-reward listeners each receive this dialog. The
 * host activity must be a GlanceGamePlayActivity, or the cast throws.
 */
package glance.ui.sdk.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.ui.kit.AppIds;
import app.ui.kit.AppLayouts;
import app.ui.kit.listener.LoseRewardClickListener;
import app.ui.kit.listener.ResumeClickListener;

import glance.ui.sdk.activity.GlanceGamePlayActivity;

public class RewardedAdCloseDialogFragment extends DialogFragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(AppLayouts.dialog_reward, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        TextView tvResume = view.findViewById(AppIds.resume);
        TextView loseReward = view.findViewById(AppIds.lose_reward);
        if (getActivity() != null) {
            // A missing active fragment or player is skipped, and the buttons are still wired.
            GlanceFragment fragment = ((GlanceGamePlayActivity)getActivity()).activeFragment;
            if (fragment != null && fragment.playerController != null) {
                fragment.playerController.hold();
            }
        }
        tvResume.setOnClickListener(new ResumeClickListener(this));
        loseReward.setOnClickListener(new LoseRewardClickListener(this));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back presses and touches outside cannot dismiss the dialog, so the user has to pick one
        // of the two buttons.
        setCancelable(false);
        return new Dialog(requireContext(), getTheme());
    }

}
