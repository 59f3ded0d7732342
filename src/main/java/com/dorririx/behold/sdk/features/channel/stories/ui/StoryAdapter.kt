/*
 * Feeds paged stories into full-page StoryViewHolders through the paging diff. It decides at each
 * bind whether that page plays, and releases each recycled holder's player.
 */
package com.dorririx.behold.sdk.features.channel.stories.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dorririx.behold.sdk.features.channel.R
import com.dorririx.behold.sdk.features.channel.stories.StoryDetails

/**
 * The stories screen's pages, one [StoryViewHolder] a story. The bound holders are kept by position
 * (the screen focuses and releases them); the focused one plays while the screen is visible and resumed.
 */
class StoryAdapter(
    private val showError: (Int) -> Unit,
    private val getCurrentFocusedPosition: () -> Int,
    private val storyActionListener: StoryActionListener,
    private val isResumed: () -> Boolean
) : PagedListAdapter<StoryDetails, RecyclerView.ViewHolder>(DIFF) {

    /**
     * The screen reads this map to focus or release a page; entries are added on bind and dropped
     * on recycle.
     */
    val holders = HashMap<Int, RecyclerView.ViewHolder>()
    var isFullyVisible = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        StoryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.behold_item_story, parent, false), storyActionListener)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null item is a paging placeholder that is not loaded yet, so its holder stays unbound
        // and out of holders.
        val story = getItem(position) ?: return
        holders[position] = holder
        (holder as StoryViewHolder).bind(story)
        // A page plays only when all three conditions hold. For example, with focus on 2, binding
        // position 2 on a resumed, fully visible screen focuses it, while position 3 is bound
        // unfocused.
        holder.setFocused(isFullyVisible && isResumed() && position == getCurrentFocusedPosition())
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Releasing the player here frees it before RecyclerView reuses the holder for another
        // story.
        holders.values.remove(holder)
        (holder as? StoryViewHolder)?.releasePlayer()
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<StoryDetails>() {
            // The same id means the same story, so its page is kept; if equals then finds
            // different contents, the page is rebound.
            override fun areItemsTheSame(oldItem: StoryDetails, newItem: StoryDetails) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: StoryDetails, newItem: StoryDetails) = oldItem == newItem
        }
    }
}
