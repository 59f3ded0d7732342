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

/**
 * One class for two layouts; kind records which constructor ran and so which view types the View
 * fields hold.
 */
public final class SettingsSwitchBinding implements ViewBinding {
  // 0 for the ConstraintLayout variant, 1 for the RelativeLayout variant
  public final int kind;

  public final ViewGroup root;

  public final View footerView;

  public final View contentView;

  public final View detailsView;

  /**
   * Kind 0: contentView is a COUISwitch and detailsView a text view; check kind before casting.
   */
  public SettingsSwitchBinding(final ConstraintLayout root, final AppCompatTextView footerView,
      final COUISwitch contentView, final AppCompatTextView detailsView) {
    this.kind = 0;
    this.root = root;
    this.footerView = footerView;
    this.contentView = contentView;
    this.detailsView = detailsView;
  }

  /**
   * Kind 1: contentView is a LinearLayout and detailsView a LottieAnimationView; footerView
   * precedes detailsView here.
   */
  public SettingsSwitchBinding(final RelativeLayout root,
      final RelativeLayout footerView, final LottieAnimationView detailsView,
      final LinearLayout contentView) {
    this.kind = 1;
    this.root = root;
    this.footerView = footerView;
    this.detailsView = detailsView;
    this.contentView = contentView;
  }

  @Override
  public final View getRoot() {
    switch (this.kind) {
      case 0: {
        ConstraintLayout castedRoot = (ConstraintLayout) this.root;
        return castedRoot;
      }
      // Any kind other than 0 is treated as RelativeLayout; only 0 and 1 are ever set.
      default: {
        RelativeLayout castedRoot = (RelativeLayout) this.root;
        return castedRoot;
      }
    }
  }
}
