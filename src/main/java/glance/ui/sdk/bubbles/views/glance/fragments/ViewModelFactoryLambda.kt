/*
 * Looks up viewModelFactory on each invocation rather than at construction, so the value current
 * at call time is returned.
 */
package glance.ui.sdk.bubbles.views.glance.fragments

import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the fragment's view model factory.
 */
internal class ViewModelFactoryLambda(
    private val fragment: GlanceFragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.viewModelFactory
    }
}
