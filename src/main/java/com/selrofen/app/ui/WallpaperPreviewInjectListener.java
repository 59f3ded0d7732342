/*
 * Injects a wallpaper-preview activity on its first context-available callback via the
 * WallpaperPreviewEntryPoint view of its component.
 */
package com.selrofen.app.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class WallpaperPreviewInjectListener implements OnContextAvailableListener {
    public final WallpaperPreviewHiltBase activity;

    public WallpaperPreviewInjectListener(WallpaperPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (activity.injected) {
            return;
        } else {
            // Setting the flag first makes repeat callbacks return early and leaves a failed
            // inject call unretried.
            activity.injected = true;
            ((WallpaperPreviewEntryPoint) activity.generatedComponent())
                    .injectWallpaperPreview();
        }
    }
}
