package com.dorririx.core.di

import com.dorririx.common.di.CommonComponentHolder
import com.dorririx.core_di_holder.DiComponent
import com.dorririx.core.live.comment.domain.ProfileNavigation
import com.dorririx.reporting_api.CrashReporter

/** The core module's component, built once from the host's [CoreDependencies]. */
class CoreComponent private constructor(val dependencies: CoreDependencies) : DiComponent {

    fun getCrashReporter(): CrashReporter = dependencies.crashReporter()

    /** The comment rows' profile taps go to the host's profile page, as the common module's navigator does. */
    fun profileNavigation(): ProfileNavigation = object : ProfileNavigation {
        override fun openProfile() = CommonComponentHolder.holder.get().profileNavigation().navigateToProfile()
    }

    companion object {
        @Volatile
        var instance: CoreComponent? = null

        fun initAndBuild(dependencies: CoreDependencies): CoreComponent =
            CoreComponent(dependencies).also { instance = it }
    }
}
