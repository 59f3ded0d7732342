/*
 * Funnels every adapter data change into one onAnythingChanged call and drops the positions and
 * counts.
 */
package com.dorririx.behold.sdk.features.channel.stories.ui

import androidx.recyclerview.widget.RecyclerView

/** Calls [onAnythingChanged] on every change of the stories adapter's data. */
abstract class StoryDataObserver : RecyclerView.AdapterDataObserver() {
    abstract fun onAnythingChanged()

    override fun onChanged() = onAnythingChanged()
    /**
     * By default, RecyclerView routes the payload variant of this callback here, so payload
     * changes also trigger onAnythingChanged.
     */
    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = onAnythingChanged()
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onAnythingChanged()
    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onAnythingChanged()
    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = onAnythingChanged()
}
