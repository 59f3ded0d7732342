/*
 * Filters audio formats under the owner's lock against spatial audio settings. A format passes
 * unless spatial audio is on, the owner is not released and format.B is above 2. In that case
 * Dolby mime types are checked only when Util.a_4 is at least 32 and a supporting spatializer
 * state exists. Every other case must pass the full spatializer check: available, enabled and
 * canSpatialize for the owner's trackCandidate.
 */
package com.melravo.playercore.exoplayer;

import androidx.media3.common.Format;
import androidx.media3.common.util.Util;

import com.google.common.base.Predicate;
import com.melravo.playercore.exoplayer.BasePlayerComponent.SpatializerState;

public final class SpatialFormatPredicate implements Predicate {
    public final BasePlayerComponent owner;

    public SpatialFormatPredicate(BasePlayerComponent basePlayerComponent) {
        this.owner = basePlayerComponent;
    }

    @Override
    public final boolean apply(Object input) {
        BasePlayerComponent basePlayerComponent = this.owner;
        Format format = (Format) input;
        boolean allowed;
        // Settings, released and spatializerState are all read inside one lock, so they describe
        // the same moment.
        synchronized (basePlayerComponent.lock) {
            // Allowed by default; only the failing spatializer check below turns this to false.
            allowed = true;
            if (basePlayerComponent.settings.spatialAudioEnabled && !basePlayerComponent.released && format.B > 2) {
                String mimeType = format.n;
                // A null mime type counts as non-Dolby, so such formats face the full spatializer
                // check.
                boolean isDolbyFormat = mimeType != null && (mimeType.equals("audio/eac3-joc") || mimeType.equals("audio/ac3")
                        || mimeType.equals("audio/ac4") || mimeType.equals("audio/eac3"));
                SpatializerState spatializerState;
                // Dolby formats pass as long as the spatializer can't be consulted for them
                if (!isDolbyFormat || (Util.a_4 >= 32 && (spatializerState = basePlayerComponent.spatializerState) != null
                        && spatializerState.spatializationSupported)) {
                    // Any one failed condition rejects the format. For example, with
                    // spatializerState null, a non-Dolby format is rejected, while "audio/ac3"
                    // skipped this block and stays allowed.
                    if (Util.a_4 < 32 || (spatializerState = basePlayerComponent.spatializerState) == null
                            || !spatializerState.spatializationSupported
                            || !spatializerState.spatializer.isAvailable()
                            || !basePlayerComponent.spatializerState.spatializer.isEnabled()
                            || !basePlayerComponent.spatializerState.canSpatialize(basePlayerComponent.trackCandidate, format)) {
                        allowed = false;
                    }
                }
            }
        }
        return allowed;
    }
}
