package ext.media.video.cache.peek.preload;

/**
 * A video peek to preload: its url.
 */
public class VideoPeek {
    public final String videoUrl;

    public VideoPeek(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
