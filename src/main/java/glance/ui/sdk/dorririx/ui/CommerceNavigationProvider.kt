/*
 * Looks up the commerce tiles listener in the injector component on every call, so no instance is
 * held here.
 */
package glance.ui.sdk.dorririx.ui

import com.dorririx.platform.live.commerceTiles.presentation.listeners.CommerceTilesListener
import com.dorririx.surface.lockscreenInjector.di.InjectorComponentHolder
import com.dorririx.surface.lockscreenInjector.di.InjectorComponent

internal object CommerceNavigationProvider : () -> CommerceTilesListener {
    override fun invoke(): CommerceTilesListener =
        (InjectorComponentHolder.component() as InjectorComponent).commerceNavigation.get()
}
