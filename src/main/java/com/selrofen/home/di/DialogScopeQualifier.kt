package com.selrofen.home.di

import org.koin.core.Koin
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.context.GlobalContext

/** The Koin scope of the T2T4 nudge sheet (`T2T4DialogFragment`), closed with the sheet. */
class DialogScopeQualifier : KoinScopeComponent {
    override val scope by lazy { createScope(this) }
    override fun getKoin(): Koin = GlobalContext.get()
}
