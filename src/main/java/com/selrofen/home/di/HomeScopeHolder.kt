package com.selrofen.home.di

import org.koin.core.Koin
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.context.GlobalContext

/** The Koin scope of the home's global nudge sheet (`ActionBottomNudgeFragment`), closed with the sheet. */
class HomeScopeHolder : KoinScopeComponent {
    override val scope by lazy { createScope(this) }
    override fun getKoin(): Koin = GlobalContext.get()
}
