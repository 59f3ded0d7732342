/*
 * Points a view-model lookup at the activity's view-model store, read from the owner on each
 * invoke so the activity itself supplies the store.
 */
package glance.ui.sdk.bubbles.views

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class TabAnalyticsStoreProducer : Lambda<ViewModelStore>, Function0<ViewModelStore> {
    private val owner: ComponentActivity

    constructor(owner: ComponentActivity) : super(0) {
        this.owner = owner
    }

    override fun invoke(): ViewModelStore {
        return owner.viewModelStore
    }
}
