/*
 * Declares the inject call WallpaperMixPopupInjectListener makes on the activity component.
 */
package com.selrofen.app.ui;

public interface WallpaperMixPopupEntryPoint {
    void injectWallpaperMixPopup();
}
