package com.melravo.playercore.api;

import android.net.Uri;

import androidx.media3.exoplayer.offline.DownloadRequest;

import com.melravo.playercore.utils.PlaybackCallback;
import com.melravo.playercore.utils.PlaybackListener;

import java.util.List;

/**
 * Controller for managing offline downloads.
 *
 * <p>Implementations are responsible for queueing downloads, tracking progress,
 * and clearing cached content for a given item key.</p>
 */
public interface DownloadController {
    void registerListener(String key, PlaybackListener playbackListener);

    void registerCallback(String key, PlaybackCallback playbackCallback);

    void startDownload(DownloadRequest download, String key);

    void pauseDownload(String key);

    void updateProgress(int progress, String key);

    PlaybackListener findDownload(DownloadRequest download, String key);

    /**
     * The same item key addresses downloads, listeners, callbacks and cache clearing, so calls for
     * one item must use one key.
     */
    Integer enqueueUris(String key, List<? extends Uri> uris);

    void removeUris(String key, List<? extends Uri> uris);

    /**
     * cancelAll takes no key, so it acts across every item rather than one.
     */
    void cancelAll();

    PlaybackListener getDownloadState(String key);

    void clearCache(String key);
}
