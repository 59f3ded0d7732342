/*
 * Binds eleven views: a ViewPager2, a TabLayout, a LatinKeyboardView, two frames, image views and
 * three containers. Instances come only from the positional constructor, and getRoot returns the
 * first ConstraintLayout it receives.
 */
package glance.ui.sdk.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import glance.ui.sdk.bubbles.keyboard.LatinKeyboardView;

public final class TabbedKeyboardBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final FrameLayout topFrame;

    public final FrameLayout bottomFrame;

    public final ViewPager2 pager;

    public final AppCompatImageView backButton;

    public final ImageView iconView;

    public final AppCompatImageView iconButton;

    public final ConstraintLayout tabContainer;

    public final LatinKeyboardView keyboard;

    public final ConstraintLayout panelLayout;

    public final TabLayout tabLayout;

    /**
     * Three ConstraintLayouts, two FrameLayouts and two AppCompatImageViews are told apart only by
     * position. The first ConstraintLayout becomes the root, the second tabContainer and the third
     * panelLayout, so swapping arguments of the same type compiles but binds the wrong views.
     */
    public TabbedKeyboardBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout,
            FrameLayout frameLayout2, ViewPager2 viewPager2,
            AppCompatImageView appCompatImageView, ImageView imageView,
            AppCompatImageView appCompatImageView2, ConstraintLayout constraintLayout2,
            LatinKeyboardView latinKeyboardView, ConstraintLayout constraintLayout3,
            TabLayout tabLayout2) {
        this.rootLayout = constraintLayout;
        this.topFrame = frameLayout;
        this.bottomFrame = frameLayout2;
        this.pager = viewPager2;
        this.backButton = appCompatImageView;
        this.iconView = imageView;
        this.iconButton = appCompatImageView2;
        this.tabContainer = constraintLayout2;
        this.keyboard = latinKeyboardView;
        this.panelLayout = constraintLayout3;
        this.tabLayout = tabLayout2;
    }

    @Override
    public final View getRoot() {
        // Returns the outer layout passed first, not panelLayout or tabContainer.
        return this.rootLayout;
    }
}
