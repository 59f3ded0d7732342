/*
 * Base for fragments that show a session's content through a presenter and a player controller.
 * Subclasses fill container, presenter and playerController in setupPlayer. This class passes
 * pause and activity results on to the presenter and installs presenterListener when the view is
 * created. On destroy it empties the container, destroys the presenter and drops the references,
 * while sessionInfo supplies the key, placement and readiness.
 */
package glance.ui.sdk.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.ads.core.tracking.EventTracker;
import app.ui.kit.model.SessionInfo;
import app.ui.kit.presenter.GlancePresenter;
import app.ui.kit.view.PeekRenderer;
import app.ui.kit.view.PlayerController;

public abstract class GlanceFragment extends Fragment {

    public static final int DEFAULT_ID = 0;
    public ViewGroup container;
    public EventTracker tracker;
    public SessionInfo sessionInfo;
    public GlancePresenter presenter;
    public PeekRenderer renderer;
    public PlayerController playerController;
    public GlancePresenter.Listener presenterListener = eventType -> {
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 444 is forwarded, and only while a presenter exists; every other
        // result is ignored.
        if (requestCode == 444 && presenter != null) {
            presenter.handleActivityResult(data);
        }
    }

    public String getSessionKey() {
        // Both this getter and getPlacement return null until sessionInfo is set.
        return sessionInfo != null ? sessionInfo.getSessionKey() : null;
    }

    public String getPlacement() {
        return sessionInfo != null ? sessionInfo.getPlacement() : null;
    }

    @Override
    public void onDestroy() {
        // super runs first; after the teardown the fields are nulled, so a second call skips the
        // removal and the presenter destroy.
        super.onDestroy();
        if (container != null)
            container.removeAllViews();
        if (presenter != null) {
            presenter.destroy();
        }

        presenter = null;
        playerController = null;
        container = null;
    }

    // Overridden by fragments that keep a playback session open.
    public void endSession() {

    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.pause();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The listener is attached only if setupPlayer already created the presenter; a presenter
        // created later gets no listener from here.
        if (presenter != null) {
            presenter.setListener(presenterListener);
        }
    }

    public abstract void setupPlayer();

    /**
     * Precondition: sessionInfo must be set before this is called.
     */
    public boolean isReady() {
        return sessionInfo.isReady();
    }
}
