/*
 * Inflates frag_setting_old and binds its views, including a nested settings item and a toolbar.
 * inflate always inflates without attaching, adds the root to parent itself when asked, and then
 * delegates to bind. bind finds the settings_item container, builds a SettingsItemBinding from
 * that container and fourteen views inside it, and then builds the toolbar binding and the outer
 * binding from the root.
 */
package com.selrofen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.coui.appcompat.widget.COUISwitch;

import com.selrofen.R;
import com.selrofen.ui.databinding.ToolbarBinding;

public final class FragSettingOldBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final COUISwitch turnOnSwitch;

  @NonNull
  public final AppCompatTextView checkUpdates;

  @NonNull
  public final SettingsItemBinding settingsItem;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView glanceTurnOnSubtitle;

  public FragSettingOldBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final COUISwitch turnOnSwitch, @NonNull final AppCompatTextView checkUpdates,
      @NonNull final SettingsItemBinding settingsItem,
      @NonNull final ToolbarBinding toolbar, @NonNull final AppCompatTextView glanceTurnOnSubtitle) {
    this.rootView = rootView;
    this.turnOnSwitch = turnOnSwitch;
    this.checkUpdates = checkUpdates;
    this.settingsItem = settingsItem;
    this.toolbar = toolbar;
    this.glanceTurnOnSubtitle = glanceTurnOnSubtitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSettingOldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the root take that parent's layout params without being attached yet. If
    // attachToParent is true and parent is null, addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.frag_setting_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSettingOldBinding bind(@NonNull View rootView) {
    // Child ids are looked up under item, not rootView, so the nested binding sees only views
    // inside settings_item. The cast requires that container to be a ConstraintLayout.
    View item = rootView.findViewById(R.id.settings_item);
    SettingsItemBinding settingsItem = new SettingsItemBinding((ConstraintLayout) item,
        item.findViewById(R.id.badge), item.findViewById(R.id.caption), item.findViewById(R.id.subtitle),
        item.findViewById(R.id.summary), item.findViewById(R.id.settings_item_title), item.findViewById(R.id.label),
        item.findViewById(R.id.detail_text), item.findViewById(R.id.primary_switch), item.findViewById(R.id.status),
        item.findViewById(R.id.content_layout), item.findViewById(R.id.footer_text),
        item.findViewById(R.id.secondary_switch), item.findViewById(R.id.price), item.findViewById(R.id.rating));
    // The root must be a CoordinatorLayout or the cast throws ClassCastException. The view found
    // under the toolbar id is handed to ToolbarBinding.bind, which builds its own nested binding.
    return new FragSettingOldBinding((CoordinatorLayout) rootView, rootView.findViewById(R.id.turn_on_switch),
        rootView.findViewById(R.id.check_updates), settingsItem,
        ToolbarBinding.bind(rootView.findViewById(R.id.toolbar)), rootView.findViewById(R.id.glance_turn_on_subtitle));
  }
}
