package com.selrofen.home.di

import org.koin.core.Koin
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.context.GlobalContext

/** The Koin scope of one home nudge sheet (the add-shortcut sheet), closed with the sheet. */
class HomeScopeComponent : KoinScopeComponent {
    override val scope by lazy { createScope(this) }
    override fun getKoin(): Koin = GlobalContext.get()
}
