package glance.ui.sdk.utils;

/** Whether a game centre video (the online page's player) is playing now. */
public final class PlaybackStateHelper {
    public static volatile boolean playing;

    private PlaybackStateHelper() {
    }

    public static void onPlaybackStarted() {
        playing = true;
    }

    public static void onPlaybackStopped() {
        playing = false;
    }
}
