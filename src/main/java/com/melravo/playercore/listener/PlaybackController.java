/*
 * Declares control of one player: loading a VideoSpec from a position with optional autoplay,
 * stopping and releasing, routing output to a Surface, and exposing the current Format, a logger
 * and a state subscription.
 */
package com.melravo.playercore.listener;

import android.view.Surface;

import androidx.media3.common.Format;

import com.melravo.playercore.logging.PlayerControllerManagerLogs;
import com.melravo.playercore.model.VideoSpec;

import kotlin.jvm.functions.l;

import kotlinx.coroutines.flow.n1;

public interface PlaybackController {
    Format getCurrentFormat();

    PlayerControllerManagerLogs getLogger();

    void load(VideoSpec video, long position, boolean autoPlay);

    void release();

    void stop();

    n1 collectState(l callback);

    void setSurface(Surface surface);

    void clearSurface();
}
