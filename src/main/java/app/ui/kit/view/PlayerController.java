package app.ui.kit.view;

/**
 * The player of a peek page as its presenter drives it.
 */
public interface PlayerController {
    void play();

    void pause();

    /** Frees the player; it plays no more. */
    void release();
}
