/*
 * Wraps a Koin lookup of TabDeepLinkStrategy in a no-argument function, so the strategy is fetched
 * from the component's scope only when the function is invoked.
 */
package glance.ui.sdk.bubbles.views

import android.content.ComponentCallbacks
import glance.ui.sdk.navigation.tab.deepLinkStrategy.TabDeepLinkStrategy
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DeepLinkStrategyInjectorThird : Lambda<Any?>, Function0<Any?> {
    private val thisInject: ComponentCallbacks
    private val qualifier: Qualifier?
    private val parameters: (() -> Any?)?

    constructor(
        componentCallbacks: ComponentCallbacks,
        qualifier: Qualifier?,
        parameters: (() -> Any?)?
    ) : super(0) {
        this.thisInject = componentCallbacks
        this.qualifier = qualifier
        // The parameter supplier may be null, in which case Koin resolves the strategy without
        // parameters.
        this.parameters = parameters
    }

    /**
     * The component must have a Koin scope by the time this is called; otherwise the lookup
     * throws.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any? {
        // Looks up the tab deep link strategy in the component's scope
        return thisInject.getKoinScope().get(TabDeepLinkStrategy::class, qualifier, parameters as ParametersDefinition?)
    }
}
