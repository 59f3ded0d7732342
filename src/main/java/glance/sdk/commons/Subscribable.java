package glance.sdk.commons;

/**
 * Emits an event which may be observed by listeners.
 *
 * @exclude
 */
public interface Subscribable {
    /**
     * Subscribes to this going value
     *
     * @param listener The value change listener
     */
    void subscribe(Listener listener);
}
