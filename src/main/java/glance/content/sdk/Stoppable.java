package glance.content.sdk;

/**
 * An analytics event that runs for a while and is ended by stop().
 */
public interface Stoppable {
    void stop();
}
