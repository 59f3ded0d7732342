/*
 * Returns the common component's LoginCheckInterface, or null when no provider is set.
 */
package com.dorririx.platform.live.page.presentation.fragment

import com.dorririx.common.di.CommonComponent
import com.dorririx.common.di.CommonComponentHolder
import com.dorririx.common.listener.LoginCheckInterface

internal object LoginCheckInterfaceInit : () -> LoginCheckInterface? {
    override fun invoke(): LoginCheckInterface? {
        // A null result passes the nullable cast, but another component type still throws
        // ClassCastException.
        val commonComponent = CommonComponentHolder.holder.componentProvider?.invoke() as CommonComponent?
        return commonComponent?.loginCheckInterface()
    }
}
