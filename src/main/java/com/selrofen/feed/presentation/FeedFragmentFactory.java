/*
 * Gives the UI SDK its feed screen. Each call builds a new GlanceFeedFragment with an empty
 * arguments Bundle, so no instance is shared.
 */
package com.selrofen.feed.presentation;

import android.os.Bundle;

import com.selrofen.feed.presentation.fragments.GlanceFeedFragment;

import glance.ui.sdk.fragment.FeedFragmentProvider;

public final class FeedFragmentFactory implements FeedFragmentProvider {
    @Override
    public final GlanceFeedFragment getFeedFragment() {
        // Only touches the companion object; the result is discarded.
        GlanceFeedFragment.Companion.getClass();
        GlanceFeedFragment glanceFeedFragment = new GlanceFeedFragment();
        glanceFeedFragment.setArguments(new Bundle());
        return glanceFeedFragment;
    }
}
