package com.selrofen.feed.di.koinScopes

import org.koin.core.Koin
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.context.GlobalContext

/** The feed containers' scope holder (GlanceFeedContainerFragment shares its scope). */
class FeedScope : KoinScopeComponent {
    override val scope by lazy { createScope(this) }
    override fun getKoin(): Koin = GlobalContext.get()
}
