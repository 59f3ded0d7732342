package app.ui.kit.view;

/**
 * The player of a peek page as its presenter drives it.
 */
public interface PlayerController {
    void play();

    void pause();

    /** Plays on from where pause left. */
    void resume();

    /** Ends playback before its end. */
    void finish();

    /** Frees the player; it plays no more. */
    void release();

    /** Holds playback while a dialog stands over the player (the rewarded ad's close dialog); resume plays on. */
    default void hold() {
        pause();
    }
}
