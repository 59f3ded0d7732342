package com.dorririx.common.di

import android.app.Application
import com.dorririx.common.user.LoginUserConfig
import com.dorririx.core_di_holder.DiComponent
import com.dorririx.common.listener.LoginCheckInterface

/** What the host hands the common module. */
interface CommonDependencies {
    fun application(): Application

    fun profileNavigator(): ProfileNavigator
}

class CommonComponent(private val dependencies: CommonDependencies) : DiComponent {
    private val loginUserConfig by lazy { LoginUserConfig(dependencies.application()) }

    fun loginUserConfig(): LoginUserConfig = loginUserConfig

    fun profileNavigation(): ProfileNavigator = dependencies.profileNavigator()

    private val loginCheckInterface by lazy { LoginCheckInterface() }

    /** Whether a viewer is signed in, for the live pages. */
    fun loginCheckInterface(): LoginCheckInterface = loginCheckInterface
}
