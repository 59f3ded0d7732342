/*
 * Looks up the keyboard visibility listener in the injector component on every call; the cast
 * throws for any other component type.
 */
package glance.ui.sdk.dorririx.ui

import com.dorririx.common.utils.util.KeyboardVisibilityListener
import com.dorririx.surface.lockscreenInjector.di.InjectorComponentHolder
import com.dorririx.surface.lockscreenInjector.di.InjectorComponent

internal object KeyboardListenerProvider : () -> KeyboardVisibilityListener {
    override fun invoke(): KeyboardVisibilityListener =
        (InjectorComponentHolder.component() as InjectorComponent).keyboardListener.get()
}
