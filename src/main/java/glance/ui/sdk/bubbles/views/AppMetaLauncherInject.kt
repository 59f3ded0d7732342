/*
 * Resolves an AppMetaLauncher from the component's Koin scope each time it is invoked, passing the
 * optional qualifier and parameter supplier through unchanged.
 */
package glance.ui.sdk.bubbles.views

import android.content.ComponentCallbacks
import glance.ui.sdk.navigation.AppMetaLauncher
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier

class AppMetaLauncherInject(
    private val component: ComponentCallbacks,
    private val q: Qualifier?,
    private val p: (() -> ParametersHolder)?
) : Function0<Any?> {
    /**
     * Nothing is cached, so every call repeats the scope lookup.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any? =
        component.getKoinScope().get(AppMetaLauncher::class, q, p)
}
