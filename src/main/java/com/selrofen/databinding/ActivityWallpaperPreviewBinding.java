/*
 * Inflates the wallpaper preview layout from the com.selrofen.internet resources and looks up its
 * three child views by id.
 */
package com.selrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selrofen.internet.R;

/**
 * View references for the wallpaper preview screen (layout activity_wallpaper_preview): the add
 * button, the cancel text and the preview image inside a ConstraintLayout root.
 */
public final class ActivityWallpaperPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton mixAddImage;

  @NonNull
  public final AppCompatTextView mixCancel;

  @NonNull
  public final AppCompatImageView previewImage;

  public ActivityWallpaperPreviewBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatButton mixAddImage, @NonNull final AppCompatTextView mixCancel,
      @NonNull final AppCompatImageView previewImage) {
    this.rootView = rootView;
    this.mixAddImage = mixAddImage;
    this.mixCancel = mixCancel;
    this.previewImage = previewImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallpaperPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and left unattached, so the caller must place getRoot itself. The
    // cast throws ClassCastException if the layout root is not a ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_wallpaper_preview, null, false);
    // Each lookup searches under the root, so every id must sit inside that ConstraintLayout.
    // Arguments follow the constructor order: add button, cancel text, preview image.
    return new ActivityWallpaperPreviewBinding((ConstraintLayout) root,
        root.findViewById(R.id.mix_add_image), root.findViewById(R.id.mix_cancel),
        root.findViewById(R.id.preview_image));
  }
}
