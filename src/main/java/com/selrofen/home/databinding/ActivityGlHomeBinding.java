package com.selrofen.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.selrofen.R;

/** Binds activity_gl_home: the home screen's tab pager. */
public final class ActivityGlHomeBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ViewPager2 homeViewPager;

    private ActivityGlHomeBinding(FrameLayout rootView, ViewPager2 homeViewPager) {
        this.rootView = rootView;
        this.homeViewPager = homeViewPager;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityGlHomeBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_gl_home, null, false));
    }

    public static ActivityGlHomeBinding bind(View rootView) {
        return new ActivityGlHomeBinding((FrameLayout) rootView, rootView.findViewById(R.id.homeViewPager));
    }
}
