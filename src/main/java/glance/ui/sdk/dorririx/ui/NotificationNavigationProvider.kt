/*
 * Looks up notification navigation in the injector component on every call; the cast throws for
 * any other component type.
 */
package glance.ui.sdk.dorririx.ui

import com.dorririx.common.di.NotificationNavigation
import com.dorririx.surface.lockscreenInjector.di.InjectorComponentHolder
import com.dorririx.surface.lockscreenInjector.di.InjectorComponent

internal object NotificationNavigationProvider : () -> NotificationNavigation {
    override fun invoke(): NotificationNavigation =
        (InjectorComponentHolder.component() as InjectorComponent).notificationNavigation.get()
}
