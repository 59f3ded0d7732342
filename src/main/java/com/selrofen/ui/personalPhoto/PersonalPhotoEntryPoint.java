package com.selrofen.ui.personalPhoto;

/**
 * Entry point through which the personal-photo wallpaper screen is injected.
 */
public interface PersonalPhotoEntryPoint {
    void injectPersonalPhoto();
}
