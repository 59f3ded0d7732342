/*
 * Injects a wallpaper-mix activity on its first context-available callback through the
 * WallpaperMixEntryPoint view of its component.
 */
package com.selrofen.app.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class WallpaperMixInjectListener implements OnContextAvailableListener {
    public final WallpaperMixHiltBase activity;

    public WallpaperMixInjectListener(WallpaperMixActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (activity.injected) {
            return;
        } else {
            // The flag is set first, so repeat callbacks return early and a failed inject call is
            // not retried.
            activity.injected = true;
            ((WallpaperMixEntryPoint) activity.generatedComponent())
                    .injectWallpaperMix();
        }
    }
}
