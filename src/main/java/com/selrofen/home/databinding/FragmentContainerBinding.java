/*
 * Wraps the home tab container layout, whose root must be a FrameLayout. No child views are looked
 * up; it keeps only the root.
 */
package com.selrofen.home.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.selrofen.R;

/** Binds home_fragment_container: the frame a home tab's content goes in. */
public final class FragmentContainerBinding implements ViewBinding {
    private final FrameLayout rootView;

    private FragmentContainerBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the root's layout attributes
        // resolve, and the root is added by hand only when asked. A null parent with
        // attachToParent true would throw.
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.home_fragment_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentContainerBinding(root);
    }
}
