/*
 * Watches the snapped list and reports a page change only once scrolling has settled. It keeps the
 * focused position itself, so reaching the same page again reports nothing.
 */
package com.dorririx.behold.sdk.features.channel.stories.ui

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/** Snaps the stories list one page at a time and reports each change of the page in view. */
class ObservablePagerSnapHelper(private val onPageChanged: (oldPosition: Int, newPosition: Int) -> Unit) : PagerSnapHelper() {

    /** A story page that plays while it is the focused page. */
    interface StoryViewHolderWrapper {
        /**
         * Called with true when the page gains focus and false when it loses it.
         */
        fun onPlaybackStateChanged(playWhenReady: Boolean)
        /**
         * By default, having focus simply means playing.
         */
        fun setFocused(isFocused: Boolean) = onPlaybackStateChanged(isFocused)
    }

    /**
     * Starts at 0, so the first page counts as focused without any callback.
     */
    var focusedPosition = 0
    private var attachedRecyclerView: RecyclerView? = null

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Only the settled state counts; pages passed on the way during a fling are skipped.
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return
            val snapView = findSnapView(recyclerView.layoutManager ?: return) ?: return
            val position = recyclerView.getChildAdapterPosition(snapView)
            // A snapped view with no adapter position, or a return to the same page, fires
            // nothing.
            if (position != RecyclerView.NO_POSITION && position != focusedPosition) {
                // Updated before the callback, so the callback already reads the new
                // focusedPosition.
                val old = focusedPosition
                focusedPosition = position
                onPageChanged(old, position)
            }
        }
    }

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
        // Removes the listener from the earlier view and from the new one before adding it, so
        // attaching the same view twice does not add it twice.
        attachedRecyclerView?.removeOnScrollListener(scrollListener)
        recyclerView?.removeOnScrollListener(scrollListener)
        recyclerView?.addOnScrollListener(scrollListener)
        attachedRecyclerView = recyclerView
    }
}
