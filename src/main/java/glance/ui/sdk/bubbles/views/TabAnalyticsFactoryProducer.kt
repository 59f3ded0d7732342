/*
 * Returns the activity's default view-model provider factory, read fresh from the owner each time
 * the producer is invoked.
 */
package glance.ui.sdk.bubbles.views

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class TabAnalyticsFactoryProducer : Lambda<ViewModelProvider.Factory>, Function0<ViewModelProvider.Factory> {
    private val owner: ComponentActivity

    constructor(owner: ComponentActivity) : super(0) {
        this.owner = owner
    }

    override fun invoke(): ViewModelProvider.Factory {
        return owner.defaultViewModelProviderFactory
    }
}
