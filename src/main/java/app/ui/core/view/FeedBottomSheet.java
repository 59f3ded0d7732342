package app.ui.core.view;

/**
 * A feed view that hands its sheet events to a callback.
 */
public interface FeedBottomSheet {
    /** Listens to the feed's sheet; each event has a default that does nothing. */
    interface Callback {
    }
}
