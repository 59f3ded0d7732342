/*
 * Holds a settings screen's views under a CoordinatorLayout root: a main switch with its title and
 * subtitle, three nested layout bindings, four link texts and a toolbar binding. There is no
 * inflate or bind method, so the caller must look up every view and build each nested binding
 * before calling the constructor.
 */
package com.selrofen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.coui.appcompat.widget.COUISwitch;

import com.selrofen.ui.databinding.ToolbarBinding;

public final class FragSettingNewBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatTextView aboutView;

  @NonNull
  public final COUISwitch glanceSwitch;

  @NonNull
  public final AppCompatTextView glanceTitle;

  @NonNull
  public final AppCompatTextView glanceSubtitle;

  /**
   * lsOptions, extraSettings and contentSettings are nested layout bindings; reach their views
   * through their own fields.
   */
  @NonNull
  public final LsOptionsBinding lsOptions;

  @NonNull
  public final SettingsCardBinding extraSettings;

  @NonNull
  public final SettingsGroupBinding contentSettings;

  /**
   * coordinatorLayout is a second CoordinatorLayout, distinct from the root, and getRoot returns
   * rootView.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final AppCompatTextView privacyPolicy;

  @NonNull
  public final AppCompatTextView helpView;

  @NonNull
  public final AppCompatTextView termsAndConditions;

  /**
   * A ToolbarBinding from the com.selrofen.ui package; its views are reached through its own
   * fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Takes thirteen arguments in fixed order. Six are AppCompatTextView and two are
   * CoordinatorLayout, so swapping two of the same type still compiles but wires the wrong view.
   */
  public FragSettingNewBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final AppCompatTextView aboutView, @NonNull final COUISwitch glanceSwitch,
      @NonNull final AppCompatTextView glanceTitle, @NonNull final AppCompatTextView glanceSubtitle,
      @NonNull final LsOptionsBinding lsOptions,
      @NonNull final SettingsCardBinding extraSettings,
      @NonNull final SettingsGroupBinding contentSettings,
      @NonNull final CoordinatorLayout coordinatorLayout, @NonNull final AppCompatTextView privacyPolicy,
      @NonNull final AppCompatTextView helpView,
      @NonNull final AppCompatTextView termsAndConditions, @NonNull final ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.aboutView = aboutView;
    this.glanceSwitch = glanceSwitch;
    this.glanceTitle = glanceTitle;
    this.glanceSubtitle = glanceSubtitle;
    this.lsOptions = lsOptions;
    this.extraSettings = extraSettings;
    this.contentSettings = contentSettings;
    this.coordinatorLayout = coordinatorLayout;
    this.privacyPolicy = privacyPolicy;
    this.helpView = helpView;
    this.termsAndConditions = termsAndConditions;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
