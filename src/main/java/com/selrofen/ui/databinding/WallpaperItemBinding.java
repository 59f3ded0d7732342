/*
 * Holds the tile's root, its container, the edit icon and the photo, all marked non-null. There is
 * no inflate or bind here, so callers pass in views they have already found.
 */
package com.selrofen.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * One personal wallpaper tile (layout wallpaper_item): the photo and its edit icon.
 */
public final class WallpaperItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final ImageView photo;

  /**
   * The constructor checks nothing and takes the views as given.
   */
  public WallpaperItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull ImageView editIcon, @NonNull ImageView photo) {
    this.rootView = rootView;
    this.container = container;
    this.editIcon = editIcon;
    this.photo = photo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
