/*
 * Lets a caller get the feed fragment from whatever implements it.
 */
package glance.ui.sdk.fragment;

import com.selrofen.feed.presentation.fragments.GlanceFeedFragment;

public interface FeedFragmentProvider {
  GlanceFeedFragment getFeedFragment();
}
