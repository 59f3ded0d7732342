/*
 * Gives the home screen typed access to the views of its activity layout. inflate or bind takes
 * the layout's root, which must be a SwipeContainer, and the constructor looks up each child view
 * by id once. Callers then use the public fields instead of searching the tree again.
 */
package com.selrofen.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.selrofen.R;
import com.selrofen.home.presentation.widgets.CustomTabLayout;
import com.selrofen.home.presentation.widgets.SwipeContainer;

/** Binds activity_gl_home: the home screen's tab pager and its bottom bar (tabs, divider, CTA image). */
public final class ActivityGlHomeBinding implements ViewBinding {
    private final SwipeContainer rootView;

    public final ViewPager2 viewPager;
    public final LinearLayout tabsContainer;
    public final ImageView bottomCtaImage;
    public final View bottomDivider;
    public final FrameLayout bottomBar;
    public final FrameLayout bottomTabs;
    public final CustomTabLayout tabLayout;

    /**
     * findViewById returns null for an id the layout lacks, so a field can be null instead of the
     * binding failing here.
     */
    private ActivityGlHomeBinding(SwipeContainer rootView) {
        this.rootView = rootView;
        this.viewPager = rootView.findViewById(R.id.viewPager);
        this.tabsContainer = rootView.findViewById(R.id.tabsContainer);
        this.bottomCtaImage = rootView.findViewById(R.id.bottomCtaImage);
        this.bottomDivider = rootView.findViewById(R.id.bottomDivider);
        this.bottomBar = rootView.findViewById(R.id.bottomBar);
        this.bottomTabs = rootView.findViewById(R.id.bottomTabs);
        this.tabLayout = rootView.findViewById(R.id.tabLayout);
    }

    @Override
    public SwipeContainer getRoot() {
        return rootView;
    }

    public static ActivityGlHomeBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's own layout attributes get no parent to form layout params.
        // The caller attaches the root itself.
        return bind(inflater.inflate(R.layout.activity_gl_home, null, false));
    }

    public static ActivityGlHomeBinding bind(View rootView) {
        // A root that is not a SwipeContainer throws ClassCastException here.
        return new ActivityGlHomeBinding((SwipeContainer) rootView);
    }
}
