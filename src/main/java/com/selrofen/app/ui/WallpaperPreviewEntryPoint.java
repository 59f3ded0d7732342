/*
 * Declares the inject call WallpaperPreviewInjectListener makes on the activity component.
 */
package com.selrofen.app.ui;

public interface WallpaperPreviewEntryPoint {
    void injectWallpaperPreview();
}
