/*
 * Implements the live core's component by delegating each accessor to one CoreLiveModule. The
 * builder requires dependencies and builds a default module from them when no module is given.
 */
package com.dorririx.dorririx_core_live.di

/** Hand-written Dagger component of the live core (the build runs no annotation processor). */
class DaggerCoreLiveComponent private constructor(private val module: CoreLiveModule) : CoreLiveComponent {

    /**
     * Each call asks the module again, so the component holds nothing of its own.
     */
    override fun rtmClientDataSource() = module.provideRtmClientDataSource()

    override fun rtmClientDataSource2() = module.provideRtmClientDataSource2()

    override fun rtcClientDataSource() = module.provideRtcClientDataSource()

    class Builder internal constructor() {
        private var module: CoreLiveModule? = null
        private var dependencies: CoreLiveDependencies? = null

        fun coreLiveModule(module: CoreLiveModule) = apply { this.module = module }

        fun coreLiveDependencies(dependencies: CoreLiveDependencies) = apply { this.dependencies = dependencies }

        // Dependencies are required even when a module is supplied. That module then takes
        // precedence, and the dependencies go unread.
        fun build(): CoreLiveComponent {
            checkNotNull(dependencies) { "CoreLiveDependencies must be set" }
            return DaggerCoreLiveComponent(module ?: CoreLiveModule(dependencies!!))
        }
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
