/*
 * Supplies the factory the BubblesActivity exposes as viewModelFactory, reading it from the
 * activity on every invoke rather than capturing it at construction.
 */
package glance.ui.sdk.bubbles.views

import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class TabAnalyticsViewModelFactoryProvider : Lambda<ViewModelProvider.Factory>, Function0<ViewModelProvider.Factory> {
    private val activity: BubblesActivity

    constructor(activity: BubblesActivity) : super(0) {
        this.activity = activity
    }

    override fun invoke(): ViewModelProvider.Factory {
        return activity.viewModelFactory
    }
}
