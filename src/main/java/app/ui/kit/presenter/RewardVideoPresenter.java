package app.ui.kit.presenter;

import android.content.Context;

import app.ads.core.tracking.EventTracker;
import app.ui.kit.model.SessionInfo;

/**
 * A rewarded video's presenter: plays the glance's video once, like a video peek, and reports the reward when it played
 * to its end.
 */
public class RewardVideoPresenter extends VideoPresenter {

    public RewardVideoPresenter(Context context, SessionInfo sessionInfo, EventTracker tracker) {
        super(context, sessionInfo, tracker);
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        report("reward_granted");
    }
}
