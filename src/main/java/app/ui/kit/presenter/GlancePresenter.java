package app.ui.kit.presenter;

import android.content.Context;
import android.content.Intent;

import app.ads.core.tracking.EventTracker;
import app.ui.kit.model.SessionInfo;
import app.ui.kit.view.PlayerController;
import glance.content.sdk.model.GlanceContent;

/**
 * Binds a session's glance to its peek page's player and drives it: start binds and plays, pause holds, a result from
 * an activity the page opened resumes, destroy frees the player. Each step is reported through the tracker and to the
 * page's listener.
 */
public abstract class GlancePresenter {

    public interface Listener {
        void onEvent(String eventType);
    }

    protected final Context context;
    protected final SessionInfo sessionInfo;
    private final EventTracker tracker;
    protected PlayerController view;
    private Listener listener;
    private boolean started;

    protected GlancePresenter(Context context, SessionInfo sessionInfo, EventTracker tracker) {
        this.context = context;
        this.sessionInfo = sessionInfo;
        this.tracker = tracker;
    }

    public void attachView(PlayerController view) {
        this.view = view;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Puts the glance's peek in the view; false when the glance has no peek of this presenter's kind. */
    protected abstract boolean bind(GlanceContent glance);

    public void start() {
        if (view == null || !sessionInfo.isReady() || started) {
            return;
        }
        if (!bind(sessionInfo.getGlance())) {
            report("peek_failed");
            return;
        }
        started = true;
        view.play();
        report("peek_started");
    }

    public void pause() {
        if (started && view != null) {
            view.pause();
            report("peek_paused");
        }
    }

    /** Back from the activity the peek opened: playback goes on. */
    public void handleActivityResult(Intent data) {
        if (started && view != null) {
            view.play();
            report("peek_resumed");
        }
    }

    public void onCompleted() {
        report("peek_completed");
    }

    public void destroy() {
        if (view != null) {
            view.release();
            view = null;
        }
        if (started) {
            started = false;
            report("peek_ended");
        }
        listener = null;
    }

    protected void report(String eventType) {
        if (tracker != null) {
            tracker.track(eventType, sessionInfo.getGlance().getId(), sessionInfo.getSessionKey(), sessionInfo.getPlacement());
        }
        if (listener != null) {
            listener.onEvent(eventType);
        }
    }
}
