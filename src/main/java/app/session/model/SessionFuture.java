package app.session.model;

/**
 * An analytics session as its manager hands it out.
 */
public interface SessionFuture {
}
