package com.melravo.playercore.api.util;

import android.content.Context;

import com.melravo.playercore.adaptive.AdaptiveConfig;
import com.melravo.playercore.exoplayer.BasePlayerComponent;
import com.melravo.playercore.model.VideoSpec;

import java.util.ArrayList;
import java.util.List;

/**
 * Public helper to initialize and operate the Adaptive player playback.
 *
 * <p>This abstract class should be subclassed to provide a default implementation.</p>
 */
public abstract class AbstractPlayerHelper extends BasePlayerComponent {

    /**
     * Subclasses receive the media items together with the VideoSpec they belong to.
     */
    public abstract void setMediaItems(List<androidx.media3.common.MediaItem> mediaItems, VideoSpec vidItem);

    public abstract void applyConfig(AdaptiveConfig abrConfig);

    public abstract void onTracks(ArrayList list);

    public abstract void onItemChanged(VideoSpec item);

    /**
     * The track selection factory goes straight to BasePlayerComponent. That base setup finishes
     * before any subclass constructor code runs.
     */
    public AbstractPlayerHelper(Context context, androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection.Factory AdaptiveTrackFactory) {
        super(context, AdaptiveTrackFactory);
    }
}
