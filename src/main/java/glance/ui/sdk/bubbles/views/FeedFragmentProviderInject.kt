/*
 * Defers lookup of a FeedFragmentProvider until invoked, then asks the component's Koin scope for
 * it using the stored qualifier and parameter supplier.
 */
package glance.ui.sdk.bubbles.views

import android.content.ComponentCallbacks
import glance.ui.sdk.fragment.FeedFragmentProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier

class FeedFragmentProviderInject(
    private val component: ComponentCallbacks,
    private val q: Qualifier?,
    private val p: (() -> ParametersHolder)?
) : Function0<Any?> {
    /**
     * A null qualifier or supplier is passed straight to Koin.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any? =
        component.getKoinScope().get(FeedFragmentProvider::class, q, p)
}
