package app.ui.core;

/**
 * Positions and counts the binge pager's nudges and bounce hint go by.
 */
public final class FeedConstants {
    /** The page at which the language sheet may be offered. */
    public static final Integer languagePromptPosition = 3;
    /** The page at which the auto-play nudge may be shown, after more than autoPlayMinCount glances seen and fewer than autoPlayMaxCount nudges. */
    public static final Integer autoPlayPosition = 5;
    public static final Integer autoPlayMinCount = 5;
    public static final Integer autoPlayMaxCount = 2;
    /** The bounce hint is shown fewer than this many times. */
    public static final Integer maxCount = 3;

    private FeedConstants() {
    }
}
