package com.dorririx.platform.rsdk.util

/** What the live container is asked to show; a request opened over the tabs names the pager to go back to. */
sealed class FragmentRequest {
    open fun getPrevRequest(): FragmentRequest? = null
}

/** An explicit mode given by the opener. */
class ModeLiveFragSource(val mode: String) : FragmentRequest()

/** A feed opened at a stream or profile link, over the pager it returns to. */
class UrlLiveFragSource(val feedUrl: String, private val prevRequest: PagerRequest) : FragmentRequest() {
    override fun getPrevRequest(): FragmentRequest = prevRequest
}

/** A stream link opened in the vibes view, over the pager it returns to. */
class VibeLiveFragSource(val streamId: String?, val feedUrl: String, private val prevRequest: PagerRequest) : FragmentRequest() {
    override fun getPrevRequest(): FragmentRequest = prevRequest
}

/** The live tabs (live feed, web and explore pages) in a pager. */
class PagerRequest(val tabs: List<PagerTab>) : FragmentRequest() {
    sealed class PagerTab

    class LiveTab(val isAutoPlayInTab: Boolean, val tabTitle: String?, val feedId: String) : PagerTab()

    /** [isSelected]: the tab the pager opens at. */
    class WebTab(val url: String?, val tabTitle: String?, val isSelected: Boolean, val state: LivePagerState?) : PagerTab()

    class ExploreTab(val tabTitle: String?, val iconUrl: String?, val isSelected: Boolean, val state: LivePagerState?) : PagerTab()
}
