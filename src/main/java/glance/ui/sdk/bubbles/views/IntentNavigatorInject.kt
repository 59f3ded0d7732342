/*
 * Wraps a Koin lookup of IntentNavigator so that resolution happens only when invoke is called,
 * against the scope belonging to the supplied component.
 */
package glance.ui.sdk.bubbles.views

import android.content.ComponentCallbacks
import glance.ui.sdk.navigation.IntentNavigator
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier

class IntentNavigatorInject(
    private val component: ComponentCallbacks,
    private val q: Qualifier?,
    private val p: (() -> ParametersHolder)?
) : Function0<Any?> {
    /**
     * Returns Any?, so callers must cast the result.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any? =
        component.getKoinScope().get(IntentNavigator::class, q, p)
}
