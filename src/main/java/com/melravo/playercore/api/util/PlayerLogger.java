/*
 * Logs labelled debug lines under a fixed tag and joins a Uri's path segments.
 */
package com.melravo.playercore.api.util;

import android.net.Uri;
import android.util.Log;

import com.melravo.playercore.model.VideoSpec;

import java.util.List;


/**
 * Simple logger used to output player debug messages.
 */
public final class PlayerLogger {
    public VideoSpec currentItem;

    public final String tag;

    public final boolean debugEnabled;

    public final boolean verbose;

    public PlayerLogger() {
        tag = "VideoPlayerLog";
        debugEnabled = true;
        verbose = true;
    }

    public final void logDebug(String label, final String msg) {
        // Formats as label, colon, space, message, so "seek" and "12" become "seek: 12".
        String message = label + ": " + msg;
        Log.d(tag, message);
    }


    /**
     * Returns null for a null Uri or a null segment list; otherwise a Uri with path /a/b yields
     * "a/b".
     */
    public static String joinPathSegments(Uri $this$joinPathSegments) {
        List<String> pathSegments = $this$joinPathSegments == null ? null : $this$joinPathSegments.getPathSegments();
        return pathSegments == null ? null : String.join("/", pathSegments);
    }
}
