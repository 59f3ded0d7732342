package glance.ui.sdk.bubbles.adapters

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import glance.ui.sdk.bubbles.models.BubbleGlance
import glance.ui.sdk.bubbles.views.glance.fragments.ArticleGlanceFragment

/**
 * The highlights feed's pager (BubbleContainerFragment): one page per glance, in the order updatePages
 * gives them, appendPages adding at the end. Each page gets the arguments FragmentFactory gives an article
 * glance.
 */
class BubbleGlanceAdapter : FragmentStateAdapter {

    constructor(fragment: Fragment) : super(fragment)

    constructor(activity: FragmentActivity) : super(activity)

    private val pages = ArrayList<BubbleGlance>()

    fun updatePages(pages: List<BubbleGlance>) {
        this.pages.clear()
        this.pages.addAll(pages)
        notifyDataSetChanged()
    }

    fun appendPages(pages: List<BubbleGlance>) {
        val start = this.pages.size
        this.pages.addAll(pages)
        notifyItemRangeInserted(start, pages.size)
    }

    override fun getItemCount() = pages.size

    override fun createFragment(position: Int): Fragment = ArticleGlanceFragment().apply {
        arguments = Bundle().apply {
            putParcelable("bubble.glance", pages[position])
            putInt("bubble.glance.position", 0)
            putString("FragmentTAG", "Article")
        }
    }
}
