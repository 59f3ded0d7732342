/*
 * On its first context-available callback, marks the popup activity injected and calls
 * injectWallpaperMixPopup through WallpaperMixPopupEntryPoint.
 */
package com.selrofen.app.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class WallpaperMixPopupInjectListener implements OnContextAvailableListener {
    public final WallpaperMixPopupHiltBase activity;

    public WallpaperMixPopupInjectListener(WallpaperMixPopupHiltBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (activity.injected) {
            return;
        } else {
            // Marking the flag before the call means later callbacks return early, even if this
            // one throws.
            activity.injected = true;
            ((WallpaperMixPopupEntryPoint) activity.generatedComponent())
                    .injectWallpaperMixPopup();
        }
    }
}
