/*
 * Plays a rewarded video and reports its progress to the hosting context, which must implement
 * RewardListener or onAttach fails with a ClassCastException. onAttach starts a GAME_REWARDED
 * analytics session for rewardId, initializes the ad SDK and opens a GlanceSession for placement
 * and adId, so these fields must be set before attach. onDestroy closes that session handle.
 * setupPlayer builds a RewardVideoPresenter and a RewardVideoView that also gets the listener, and
 * pause, resume and endSession are passed to that view.
 */
package glance.ui.sdk.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.ads.core.AdSdk;
import app.common.util.log.AppLogger;
import app.sdk.Analytics;
import app.sdk.GlanceSession;
import app.ui.kit.AppIds;
import app.ui.kit.AppLayouts;
import app.ui.kit.listener.CloseButtonListener;
import app.ui.kit.presenter.RewardVideoPresenter;
import app.ui.kit.view.RewardVideoView;

import glance.content.sdk.GlanceAnalyticsSession;

public class RewardVideoFragment extends GlanceFragment {

    public String placement;
    public String adId;
    /**
     * This is returned by openSession in onAttach and given back to closeSession in onDestroy.
     */
    public long sessionHandle;
    public long rewardId;
    public RewardListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (RewardListener) context;
        // Also sets the shared static GlanceSession.current, which onViewCreated reads for the
        // session key.
        GlanceSession.current = Analytics.getSessionManager().startSession(GlanceAnalyticsSession.Mode.GAME_REWARDED, rewardId);
        Object[] args = {GlanceSession.current};
        AppLogger.logger.info("startSession : %s", args);
        AdSdk.init();
        sessionHandle = GlanceSession.openSession(placement, DEFAULT_ID, adId, AdSdk.instance.getPlacementConfig(placement));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.container = (ViewGroup) inflater.inflate(AppLayouts.fragment_reward, container, false);

        if (sessionInfo != null) {
            setupPlayer();
        }
        return this.container;
    }

    @Override
    public void onDestroy() {
        // super runs first, so the base class destroys the presenter and clears playerController
        // before the ad session is closed.
        super.onDestroy();
        GlanceSession.closeSession(sessionHandle);
    }

    @Override
    public void onPause() {
        // The base onPause already pauses the presenter; this also pauses the view.
        super.onPause();
        if (playerController != null) {
            playerController.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback resumes each time the fragment resumes after onPause paused it.
        if (playerController != null) {
            playerController.resume();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // This override replaces the base onViewCreated without calling it, so it repeats the
        // listener step itself.
        if (presenter != null) {
            presenter.setListener(presenterListener);
        }
        ImageView close = view.findViewById(AppIds.reward_cross);
        close.setOnClickListener(new CloseButtonListener(this));
        // GlanceSession.current was set in onAttach. onFinished follows when playback finishes (RewardVideoView).
        if (listener != null) {
            listener.onSessionReady(GlanceSession.current.getSessionKey(placement));
        }
    }

    @Override
    public void setupPlayer() {
        if (container != null) {
            presenter = new RewardVideoPresenter(getContext(), sessionInfo, tracker);
            playerController = new RewardVideoView(requireContext(), renderer, container, presenter, listener);
            presenter.attachView((RewardVideoView) playerController);
            presenter.start();
        }
    }
    @Override
    public void endSession() {
        if (playerController != null) {
            playerController.finish();
        }
    }

    /**
     * Callbacks the host provides to this fragment and to RewardVideoView; in this class only
     * onSessionReady is called.
     */
    public interface RewardListener {
        void onSessionReady(String sessionKey);
        boolean isRewardPending();
        void onAdShown();
        void onAdDismissed();
        void onFinished();
        void onAdFailed();
        void onRewardGranted();
    }
}
