/*
 * Gives a view-model lookup the activity's own view-model store, so view models resolved through
 * it are held in that store.
 */
package glance.ui.sdk.bubbles.views

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class BubblesActivityStoreProducer : Lambda<ViewModelStore>, Function0<ViewModelStore> {
    private val owner: ComponentActivity

    constructor(owner: ComponentActivity) : super(0) {
        this.owner = owner
    }

    override fun invoke(): ViewModelStore {
        return owner.viewModelStore
    }
}
