/*
 * Supplies creation extras for a view-model lookup tied to an activity, letting an optional
 * producer override the activity's defaults.
 */
package glance.ui.sdk.bubbles.views

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class BubblesActivityExtrasProducer : Lambda<CreationExtras>, Function0<CreationExtras> {
    private val extrasProducer: (() -> CreationExtras?)?
    private val owner: ComponentActivity

    constructor(extrasProducer: (() -> CreationExtras?)?, owner: ComponentActivity) : super(0) {
        this.extrasProducer = extrasProducer
        this.owner = owner
    }

    override fun invoke(): CreationExtras {
        // A missing producer or a null result falls back to the activity's default extras.
        return extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras
    }
}
