package app.ui.kit.presenter;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.ads.core.tracking.EventTracker;
import app.ui.kit.model.SessionInfo;
import app.ui.kit.view.PlayerController;
import glance.content.sdk.model.GlanceContent;

import java.io.InputStream;
import java.util.List;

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
    private static int sessionCount;
    /** The feed this page is part of, and its first glance, as the pager hands them on. */
    protected List<?> items;
    protected String firstItemId;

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
        synchronized (GlancePresenter.class) {
            sessionCount++;
        }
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
            GlanceContent glance = sessionInfo.getGlance();
            tracker.track(eventType, glance != null ? glance.getId() : null, sessionInfo.getSessionKey(), sessionInfo.getPlacement());
        }
        if (listener != null) {
            listener.onEvent(eventType);
        }
    }

    /** Peeks started in this process. */
    public static synchronized int getSessionCount() {
        return sessionCount;
    }

    /** The page is on screen again: it plays, started the first time. */
    public void reset() {
        if (!started) {
            start();
        } else if (view != null) {
            view.play();
        }
    }

    /** The pager selected this page: true when that started it. */
    public boolean onSelected(String bingeSubtitle) {
        if (started) {
            return false;
        }
        start();
        return started;
    }

    public void onUnselected() {
        pause();
    }

    public void setItems(List<?> items) {
        this.items = items;
    }

    public void restoreItems(List<?> items) {
        this.items = items;
    }

    public void setFirstItemId(String firstItemId) {
        this.firstItemId = firstItemId;
    }

    public void stopAnalytics() {
        if (started) {
            report("peek_analytics_stopped");
        }
    }

    public void endSession(String firstItemId) {
        this.firstItemId = firstItemId;
        report("session_ended");
    }

    /** False: a peek page uses no back press. */
    public boolean onBackPressed() {
        return false;
    }

    /** The glance's image becomes the wallpaper. */
    public void setWallpaper() {
        GlanceContent glance = sessionInfo.getGlance();
        if (glance == null || glance.getImageUri() == null) {
            return;
        }
        try (InputStream image = context.getContentResolver().openInputStream(Uri.parse(glance.getImageUri()))) {
            WallpaperManager.getInstance(context).setStream(image);
            report("wallpaper_set");
        } catch (Exception e) {
            report("wallpaper_failed");
        }
    }

    /** Shares the glance's page (or its image) through the user's choice of app. */
    public void share(String source) {
        GlanceContent glance = sessionInfo.getGlance();
        String link = glance.getPeek() != null && glance.getPeek().getWebPeek() != null
                ? glance.getPeek().getWebPeek().getUrl() : glance.getImageUri();
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link);
        launchIntent(Intent.createChooser(send, null), "share_" + source);
    }

    public void launchIntent(Intent intent, String source) {
        try {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            report("launch_" + source);
        } catch (ActivityNotFoundException e) {
            report("launch_failed_" + source);
        }
    }
}
