/*
 * Gives each instance a Koin scope from the global Koin context, created on first access of scope.
 */
package com.selrofen.feed.di.koinScopes

import org.koin.core.Koin
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.context.GlobalContext

class FeedFragmentScope : KoinScopeComponent {

    override val scope by lazy {
        createScope(this)
    }
    override fun getKoin(): Koin = GlobalContext.get()
}
