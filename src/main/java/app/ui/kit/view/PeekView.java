package app.ui.kit.view;

import android.content.Context;
import android.view.ViewGroup;

import androidx.media3.common.Player;

import app.ui.kit.presenter.GlancePresenter;
import glance.render.sdk.NativeVideoPlayer;
import glance.ui.sdk.R;

/**
 * A video peek's player: the SDK's NativeVideoPlayer in the layout's player frame, with the peek's text drawn by the
 * renderer. It tells its presenter when the video played to its end.
 */
public class PeekView implements PlayerController {
    private final PeekRenderer renderer;
    private final ViewGroup container;
    protected final GlancePresenter presenter;
    public final NativeVideoPlayer player;
    private String videoId;

    public PeekView(Context context, PeekRenderer renderer, ViewGroup container, GlancePresenter presenter) {
        this.renderer = renderer;
        this.presenter = presenter;
        this.container = container;
        player = new NativeVideoPlayer(context);
        ViewGroup frame = container.findViewById(R.id.peek_player);
        frame.addView(player, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        player.getPlayer().addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                if (playbackState == Player.STATE_ENDED) {
                    onEnded();
                }
            }
        });
    }

    /** Puts the video (DASH or progressive, looping or once) in the player and draws the peek's summary. */
    public void load(String videoUrl, boolean isDash, boolean loop, String summary, String videoId) {
        this.videoId = videoId;
        player.getPlayer().setRepeatMode(loop ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        player.addSource(videoUrl, isDash, videoId);
        if (renderer != null) {
            renderer.render(container, summary);
        }
    }

    @Override
    public void play() {
        Integer index = player.getMediaIndex(videoId);
        player.playAt(index != null ? index : 0);
    }

    @Override
    public void pause() {
        player.getPlayer().pause();
    }

    @Override
    public void resume() {
        player.getPlayer().play();
    }

    @Override
    public void finish() {
        player.getPlayer().stop();
    }

    /** The video played to its end. */
    protected void onEnded() {
        presenter.onCompleted();
    }

    @Override
    public void release() {
        player.getPlayer().release();
    }
}
