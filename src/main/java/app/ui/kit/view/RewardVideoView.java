package app.ui.kit.view;

import android.content.Context;
import android.view.ViewGroup;

import app.ui.kit.presenter.GlancePresenter;
import glance.ui.sdk.fragment.RewardVideoFragment;

/**
 * A rewarded video's player: a peek player whose host is told the ad was shown when it plays, the reward granted when
 * the video played to its end, and the ad dismissed when it is finished before; after either, that playback finished.
 */
public class RewardVideoView extends PeekView {
    private final RewardVideoFragment.RewardListener listener;
    private boolean shown;
    private boolean ended;

    public RewardVideoView(Context context, PeekRenderer renderer, ViewGroup container, GlancePresenter presenter,
                           RewardVideoFragment.RewardListener listener) {
        super(context, renderer, container, presenter);
        this.listener = listener;
    }

    @Override
    public void play() {
        super.play();
        if (!shown && listener != null) {
            shown = true;
            listener.onAdShown();
        }
    }

    @Override
    protected void onEnded() {
        ended = true;
        super.onEnded();
        if (listener != null) {
            listener.onRewardGranted();
            listener.onFinished();
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (!ended && listener != null) {
            listener.onAdDismissed();
            listener.onFinished();
        }
    }
}
