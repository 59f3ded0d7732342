package glance.ui.sdk.bubbles.adapters

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import glance.content.sdk.model.LiveInteractionMeta
import glance.ui.sdk.bubbles.models.BubbleGlance
import glance.ui.sdk.bubbles.views.BubbleCaughtUpFragment
import glance.ui.sdk.bubbles.views.glance.fragments.ArticleGlanceFragment
import glance.ui.sdk.utils.FragmentFactory

/**
 * The highlights feed's pager (BubbleContainerFragment): one page per glance, in the order updatePages
 * gives them, appendPages adding at the end; after the last one the end-of-feed page.
 */
class BubbleGlanceAdapter : FragmentStateAdapter {

    constructor(fragment: Fragment) : super(fragment) {
        host = fragment
    }

    constructor(activity: FragmentActivity) : super(activity)

    private val pages = ArrayList<BubbleGlance>()

    /** The glance container hosting the pages (GlanceContainerFragment), which hands them its events. */
    private var host: Fragment? = null

    fun updatePages(pages: List<BubbleGlance>) {
        this.pages.clear()
        this.pages.addAll(pages)
        notifyDataSetChanged()
    }

    fun appendPages(pages: List<BubbleGlance>) {
        val start = this.pages.size
        this.pages.addAll(pages)
        // Into an empty feed the end-of-feed page comes too.
        if (start == 0) notifyDataSetChanged() else notifyItemRangeInserted(start, pages.size)
    }

    /** While the feed loads anew its old pages go (GlanceContainerFragment's loading state). */
    fun updateLoadingState(isLoading: Boolean) {
        if (isLoading && pages.isNotEmpty()) updatePages(emptyList())
    }

    /** Takes the page at [position] out of the feed. */
    fun removePage(position: Int) {
        if (position !in pages.indices) return
        pages.removeAt(position)
        notifyItemRemoved(position)
    }

    /** The session's mute state, the live interaction, the swipe-up nudge, the sponsored page and the ad's friendly
     * views reach the pages as the container's fragment results, under these keys. */
    fun setMuted(muted: Boolean) = sendToPages("feed.muted", Bundle().apply { putBoolean("muted", muted) })
    fun updateLiveInteraction(meta: LiveInteractionMeta) = sendToPages("feed.live.interaction", Bundle().apply {
        putInt("activeStreamCount", meta.activeStreamCount)
        putInt("upcomingStreamCount", meta.upcomingStreamCount)
    })
    fun showSwipeUpNudge() = sendToPages("feed.swipe.up.nudge", Bundle())
    fun scrollToSponsoredPage() = sendToPages("feed.sponsored.page", Bundle())
    fun registerViews() = sendToPages("feed.friendly.views", Bundle())

    private fun sendToPages(key: String, result: Bundle) {
        host?.takeIf { it.isAdded }?.childFragmentManager?.setFragmentResult(key, result)
    }

    override fun getItemCount() = if (pages.isEmpty()) 0 else pages.size + 1

    // A glance's page is keyed by its position, the end-of-feed page by its own key: pages added later move it on.
    override fun getItemId(position: Int) = if (position == pages.size) END_OF_FEED_ID else position.toLong()

    override fun containsItem(itemId: Long) = if (itemId == END_OF_FEED_ID) pages.isNotEmpty() else itemId in 0 until pages.size

    /**
     * The page of the glance's type as FragmentFactory makes it: an article (type 1) its ArticleGlanceFragment, a web
     * peek (3) its WebpeekGlanceFragment, a native video (4) its NativeVideoGlanceFragmentV2, a native ad (5) its
     * MobileNativeAdFragment; FragmentFactory throws on any other type, which the article page shows.
     */
    override fun createFragment(position: Int): Fragment {
        if (position == pages.size) return BubbleCaughtUpFragment()
        val glance = pages[position]
        return if (glance.type in PAGE_TYPES) FragmentFactory.createGlanceFragment(glance)
        else ArticleGlanceFragment().apply {
            arguments = Bundle().apply {
                putParcelable("bubble.glance", glance)
                putInt("bubble.glance.position", 0)
                putString("FragmentTAG", "Article")
            }
        }
    }

    private companion object {
        const val END_OF_FEED_ID = Long.MAX_VALUE
        val PAGE_TYPES = setOf(1, 3, 4, 5)
    }
}
