package com.selrofen.feed.domain.resolver

import com.selrofen.home.domain.resolver.FeedType
import com.selrofen.home.domain.resolver.TabHost

/** The feed type a feed screen shows. */
interface FeedTypeResolver {
    val type: FeedType
    fun updateType(type: FeedType)
}

/** The tab that hosts the feed (for its bottom CTA). */
interface BottomCtaTabUseCase {
    fun tabHost(): TabHost
    fun setTabHost(tabHost: TabHost)
}
