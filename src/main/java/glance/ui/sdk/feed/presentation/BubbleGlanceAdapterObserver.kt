/*
 * Watches adapter changes and, when auto-scroll is enabled, posts an action to the view pager for
 * a single-item change at the current page.
 */
package glance.ui.sdk.feed.presentation

import androidx.appcompat.app.f
import androidx.recyclerview.widget.RecyclerView

internal class BubbleGlanceAdapterObserver(val fragment: GlanceContainerFragment) :
    RecyclerView.g() {

    override fun f(positionStart: Int, itemCount: Int) {
        if (!fragment.feedViewModel.isAutoScrollEnabled()) return
        val viewPager = fragment.binding.viewPager
        if ((viewPager.d())) return

        if (itemCount != 1 || positionStart != viewPager.currentItem) return
        // Position 0 is excluded, so a change on the first page posts nothing.
        if (positionStart > 0) viewPager.post(f(viewPager, 8))
    }
}
