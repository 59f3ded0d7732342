package com.dorririx.platform.live.page.presentation.fragment

/** A live page that shows one of several pages tells which one (null when it shows none). */
interface PagerIndexProvider {
    fun getPageIndex(): Int?
}
