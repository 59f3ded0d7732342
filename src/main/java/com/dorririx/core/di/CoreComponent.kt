package com.dorririx.core.di

import com.dorririx.core_di_holder.DiComponent
import com.dorririx.core.live.comment.domain.ProfileNavigation
import com.dorririx.reporting_api.CrashReporter

/** The core module's component, built once from the host's [CoreDependencies]. */
class CoreComponent private constructor(val dependencies: CoreDependencies) : DiComponent {

    fun getCrashReporter(): CrashReporter = dependencies.crashReporter()

    fun profileNavigation(): ProfileNavigation = dependencies.profileNavigation()

    companion object {
        @Volatile
        var instance: CoreComponent? = null

        fun initAndBuild(dependencies: CoreDependencies): CoreComponent =
            CoreComponent(dependencies).also { instance = it }
    }
}
