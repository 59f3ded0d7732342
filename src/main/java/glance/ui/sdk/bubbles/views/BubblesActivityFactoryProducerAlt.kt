/*
 * Produces the view-model factory for an activity-scoped lookup by reading the activity's default
 * provider factory on every call, rather than holding one.
 */
package glance.ui.sdk.bubbles.views

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class BubblesActivityFactoryProducerAlt : Lambda<ViewModelProvider.Factory>, Function0<ViewModelProvider.Factory> {
    private val owner: ComponentActivity

    constructor(owner: ComponentActivity) : super(0) {
        this.owner = owner
    }

    override fun invoke(): ViewModelProvider.Factory {
        return owner.defaultViewModelProviderFactory
    }
}
