package app.analytics;

import app.core.content.store.session.impl.SessionResult;
import app.session.model.SessionFuture;

/**
 * The app's analytics session: the time it began, which the pagers' sessions are timed from. There is none until
 * the first pager session starts.
 */
public final class SessionManager {
    private static final SessionManager instance = new SessionManager();
    private volatile SessionResult session;

    public static SessionManager getInstance() {
        return instance;
    }

    public SessionFuture getSession() {
        return session;
    }

    void sessionStarted(long startTime) {
        if (session == null) {
            session = new SessionResult(startTime != 0L ? startTime : System.currentTimeMillis());
        }
    }
}
