/*
 * Binds either of two layout variants under one type: a ConstraintLayout row with a COUISwitch and
 * text views, or a RelativeLayout row with a LinearLayout and a LottieAnimationView. The
 * constructor chosen sets kind. Fields are typed as View or ViewGroup so that both variants fit.
 * Callers must read kind before casting a field to a concrete widget, and getRoot likewise uses
 * kind to pick the cast for the root.
 */
package com.selrofen.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.coui.appcompat.widget.COUISwitch;

public final class SettingsSwitchBinding implements ViewBinding {
  // 0 for the ConstraintLayout variant, 1 for the RelativeLayout variant
  public final int kind;

  /**
   * Typed as ViewGroup because it holds the root of either variant.
   */
  public final ViewGroup root;

  public final View updateContentInfo;

  public final View showOnLockscreenSwitch;

  public final View updateContent;

  /**
   * Kind 0: showOnLockscreenSwitch is a COUISwitch and updateContent a text view; check kind before casting.
   */
  public SettingsSwitchBinding(final ConstraintLayout root, final AppCompatTextView updateContentInfo,
      final COUISwitch showOnLockscreenSwitch, final AppCompatTextView updateContent) {
    this.kind = 0;
    this.root = root;
    this.updateContentInfo = updateContentInfo;
    this.showOnLockscreenSwitch = showOnLockscreenSwitch;
    this.updateContent = updateContent;
  }

  /**
   * Kind 1: showOnLockscreenSwitch is a LinearLayout and updateContent a LottieAnimationView; updateContentInfo
   * precedes updateContent here.
   */
  public SettingsSwitchBinding(final RelativeLayout root,
      final RelativeLayout updateContentInfo, final LottieAnimationView updateContent,
      final LinearLayout showOnLockscreenSwitch) {
    this.kind = 1;
    this.root = root;
    this.updateContentInfo = updateContentInfo;
    this.updateContent = updateContent;
    this.showOnLockscreenSwitch = showOnLockscreenSwitch;
  }

  @Override
  public final View getRoot() {
    // Only the two constructors set kind, to 0 or 1, and each stores a root of the matching class.
    // These casts therefore succeed for every instance built here. Any kind other than 0 takes the
    // RelativeLayout branch.
    switch (this.kind) {
      case 0: {
        ConstraintLayout castedRoot = (ConstraintLayout) this.root;
        return castedRoot;
      }
      default: {
        RelativeLayout castedRoot = (RelativeLayout) this.root;
        return castedRoot;
      }
    }
  }
}
