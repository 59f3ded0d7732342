package glance.ui.sdk.bubbles.views

import android.content.ComponentCallbacks
import glance.ui.sdk.navigation.AppMetaLauncher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Each invoke passes AppMetaLauncher::class with q and p; nothing is cached, and callers cast the
 * Any? result.
 */
class AppMetaLauncherInject(
    private val component: ComponentCallbacks,
    private val q: Qualifier?,
    private val p: (() -> ParametersHolder)?
) : Function0<Any?> {
    override fun invoke(): Any? =
        androidx.compose.animation.core.r.c(component).b(p, AppMetaLauncher::class, q)
}
