package glance.ui.sdk.onboarding.util

import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/** Turns the value props' pages by themselves, one every [PAGE_TIME_MS], while the scope lives. */
class ViewPagerHelper(private val scope: CoroutineScope) {
    private var job: Job? = null

    companion object {
        const val PAGE_TIME_MS = 3000L

        /** [onPage] runs after each turn, [onLast] when the last page is reached. */
        fun attachPager(helper: ViewPagerHelper, pager: ViewPager2, onPage: () -> Unit, onLast: () -> Unit) {
            helper.job?.cancel()
            helper.job = helper.scope.launch {
                while (isActive) {
                    delay(PAGE_TIME_MS)
                    val count = pager.adapter?.itemCount ?: 0
                    if (count < 2) continue
                    val next = pager.currentItem + 1
                    if (next >= count) onLast()
                    pager.goToPage(next % count, 1000L)
                    onPage()
                }
            }
        }
    }
}

/** Moves the pager to [page], sliding when the move is one page long. */
fun ViewPager2.goToPage(page: Int, duration: Long) {
    setCurrentItem(page, duration > 0 && kotlin.math.abs(page - currentItem) == 1)
}
