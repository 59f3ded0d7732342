/*
 * Declares the inject call WallpaperMixInjectListener makes on the activity component.
 */
package com.selrofen.app.ui;

public interface WallpaperMixEntryPoint {
    void injectWallpaperMix();
}
