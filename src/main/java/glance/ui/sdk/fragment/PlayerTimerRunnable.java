package glance.ui.sdk.fragment;

import android.os.Handler;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;

/** The online game centre's video timer: the seconds left of the video, each second while it plays. */
public final class PlayerTimerRunnable implements Runnable {
    public final ExoPlayer player;
    public final TextView timerText;
    public final Handler handler;

    public PlayerTimerRunnable(ExoPlayer player, TextView timerText, Handler handler) {
        this.player = player;
        this.timerText = timerText;
        this.handler = handler;
    }

    @Override
    public void run() {
        long left = player.getDuration() - player.getCurrentPosition();
        if (left >= 0) timerText.setText(String.valueOf(left / 1000));
        handler.postDelayed(this, 1000);
    }
}
