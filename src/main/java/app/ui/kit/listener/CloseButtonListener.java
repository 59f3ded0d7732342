package app.ui.kit.listener;

import android.view.View;

import glance.ui.sdk.fragment.RewardVideoFragment;

/**
 * The rewarded video's close button: ends the video's session (the player is finished, its host told the ad was
 * dismissed when the reward was not earned).
 */
public class CloseButtonListener implements View.OnClickListener {
    private final RewardVideoFragment fragment;

    public CloseButtonListener(RewardVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.endSession();
    }
}
