package glance.ui.sdk.bubbles.adapters

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import glance.ui.sdk.bubbles.models.BubbleGlance
import glance.ui.sdk.bubbles.views.glance.fragments.ArticleGlanceFragment

/**
 * The highlights feed's pager: one page per glance, in the order updatePages gives them. Each page gets
 * the arguments FragmentFactory gives an article glance.
 */
class BubbleGlanceAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    private var pages: List<BubbleGlance> = emptyList()

    fun updatePages(pages: List<BubbleGlance>) {
        this.pages = pages
        notifyDataSetChanged()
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
