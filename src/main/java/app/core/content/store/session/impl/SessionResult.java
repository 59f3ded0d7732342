package app.core.content.store.session.impl;

import app.session.model.SessionFuture;

/**
 * A begun analytics session: the time it began.
 */
public class SessionResult implements SessionFuture {
    public final long startTime;

    public SessionResult(long startTime) {
        this.startTime = startTime;
    }
}
