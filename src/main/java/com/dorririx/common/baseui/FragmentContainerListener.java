package com.dorririx.common.baseui;

import android.view.View;

/** A page that hosts child pages in a container view of its own. */
public interface FragmentContainerListener {
    View getContainerView();
}
