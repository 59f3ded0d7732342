/*
 * Returns the profile navigator held by the injector component, which must be the lockscreen
 * implementation or the cast throws.
 */
package glance.ui.sdk.dorririx.ui

import com.dorririx.common.di.ProfileNavigator
import com.dorririx.surface.lockscreenInjector.di.InjectorComponentHolder
import com.dorririx.surface.lockscreenInjector.di.LockscreenInjectorComponentImpl

object ProfileNavigationProvider : (() -> ProfileNavigator) {
    override fun invoke(): ProfileNavigator {
        return (InjectorComponentHolder.getInjectorComponent() as LockscreenInjectorComponentImpl).profileNavigator.get()
    }
}
