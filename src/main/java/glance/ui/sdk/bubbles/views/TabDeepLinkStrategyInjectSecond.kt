package glance.ui.sdk.bubbles.views

import android.content.ComponentCallbacks
import glance.ui.sdk.navigation.tab.deepLinkStrategy.TabDeepLinkStrategy
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Same body as TabDeepLinkStrategyInject; any difference between the two comes only from the q and
 * p passed in.
 */
class TabDeepLinkStrategyInjectSecond(
    private val component: ComponentCallbacks,
    private val q: Qualifier?,
    private val p: (() -> ParametersHolder)?
) : Function0<Any?> {
    override fun invoke(): Any? =
        androidx.compose.animation.core.r.c(component).b(p, TabDeepLinkStrategy::class, q)
}
