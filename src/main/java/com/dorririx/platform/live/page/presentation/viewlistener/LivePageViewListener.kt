package com.dorririx.platform.live.page.presentation.viewlistener

import com.dorririx.common.listener.LoaderViewLister
import com.dorririx.platform.navigation.presentation.callback.NavigationItemCallback
import com.dorririx.platform.navigation.presentation.fragment.NavigationFragment
import com.dorririx.platform.navigation.presentation.recycleview.widget.ListenerConstants
import com.dorririx.platform.navigation.presentation.util.NavigationEvent
import com.dorririx.platform.navigation.presentation.util.NavigationEventDispatcher

/** What the live feed's widgets and its loading widget hand to their [page]: events for the items, retry and close. */
open class LivePageViewListener(private val page: NavigationFragment) {
    val navigationCallback get() = page

    val eventDispatcher by lazy { NavigationEventDispatcher(page.viewModel.navigationUseCase.eventBus) }

    val loaderListener: LoaderViewLister = object : LoaderViewLister {
        override fun performFeedAction(action: String, from: String) {
            when (action) {
                ListenerConstants.ACTION_RETRY -> page.retryLoading()
                ListenerConstants.ACTION_CLOSE -> page.activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }

    fun dispatchEvent(position: Int, event: NavigationEvent) = eventDispatcher.dispatch(position, event)

    /** The item that left sight ([previous]) is told so, then the one in sight ([current]). */
    fun observeIsPositionVisible(previous: Int, current: Int) {
        if (previous != current) (page.findViewAt(previous) as? NavigationItemCallback)?.onItemHidden()
        (page.findViewAt(current) as? NavigationItemCallback)?.onItemVisible()
    }
}
