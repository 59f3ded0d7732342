package glance.ui.sdk.bubbles.views

import android.content.ComponentCallbacks
import glance.ui.sdk.navigation.IntentNavigator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Each invoke passes IntentNavigator::class with q and p through again; the result is typed Any?,
 * so callers cast it.
 */
class IntentNavigatorInject(
    private val component: ComponentCallbacks,
    private val q: Qualifier?,
    private val p: (() -> ParametersHolder)?
) : Function0<Any?> {
    override fun invoke(): Any? =
        androidx.compose.animation.core.r.c(component).b(p, IntentNavigator::class, q)
}
