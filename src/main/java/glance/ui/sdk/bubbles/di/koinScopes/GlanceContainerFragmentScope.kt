package glance.ui.sdk.bubbles.di.koinScopes

import org.koin.core.Koin
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.context.GlobalContext

/**
 * Scope key of a glance container fragment (its NavigationFlow and FeedPresenter); each instance opens its own scope.
 */
class GlanceContainerFragmentScope : KoinScopeComponent {

    override val scope by lazy {
        createScope(this)
    }
    override fun getKoin(): Koin = GlobalContext.get()
}
