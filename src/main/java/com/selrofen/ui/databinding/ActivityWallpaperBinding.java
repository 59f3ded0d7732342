/*
 * Holds direct references to the wallpaper screen's root, its included toolbar, the tile list and
 * the frequency label, built once by inflating the layout.
 */
package com.selrofen.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.selrofen.ui.R;

/**
 * Personal-photo wallpaper screen (layout activity_wallpaper): toolbar, the wallpaper tiles and the
 * rotation frequency row.
 */
public final class ActivityWallpaperBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final RecyclerView personalWallpaperList;

  @NonNull
  public final TextView wallpaperFreq;

  private ActivityWallpaperBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar,
      @NonNull RecyclerView personalWallpaperList, @NonNull TextView wallpaperFreq) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.personalWallpaperList = personalWallpaperList;
    this.wallpaperFreq = wallpaperFreq;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the root is not attached to anything yet.
    View root = inflater.inflate(R.layout.activity_wallpaper, null, false);
    // The root must be a LinearLayout, and the toolbar goes through ToolbarBinding.bind, which
    // throws if its back or title view is missing. The list and the label are passed as found.
    return new ActivityWallpaperBinding((LinearLayout) root,
        ToolbarBinding.bind(root.findViewById(R.id.toolbar)),
        root.findViewById(R.id.personal_wallpaper_list), root.findViewById(R.id.wallpaper_freq));
  }
}
