/*
 * Builds the live HLS players from the host's dependencies. One ExoPlayer factory is shared by all
 * players of the component. Each hlsPlayer() call makes a new controller with its own data source
 * provider.
 */
package com.dorririx.dorririx_hls_live.hls.di

import com.dorririx.dorririx_hls_live.hls.cronet.HlsDataSourceProviderImp
import com.dorririx.dorririx_hls_live.hls.hls.ExoPlayerFactory
import com.dorririx.dorririx_hls_live.hls.hls.HlsPlayerControllerImpl
import com.dorririx.dorririx_hls_live_api.hls.HlsPlayer

/** Hand-written Dagger component of the live HLS module (the build runs no annotation processor). */
class DaggerHlsLiveComponent private constructor(private val dependencies: HlsLiveDependencies) : HlsLiveComponent {
    /**
     * Made on first player and reused, so every player uses the same context and config.
     */
    private val playerFactory by lazy { ExoPlayerFactory(dependencies.context(), dependencies.hlsPlayerConfig()) }

    /**
     * No caching: every call returns a separate player, and the caller must release each one
     * itself.
     */
    override fun hlsPlayer(): HlsPlayer = HlsPlayerControllerImpl(
        HlsDataSourceProviderImp(dependencies.context(), dependencies.cronetEngine(), dependencies.debugLogger()),
        playerFactory,
        dependencies.debugLogger(),
        dependencies.hlsPlayerConfig()
    )

    class Builder internal constructor() {
        private var dependencies: HlsLiveDependencies? = null

        fun dependencies(dependencies: HlsLiveDependencies) = apply { this.dependencies = dependencies }

        // Throws IllegalStateException with this message if dependencies() was never called.
        fun build(): HlsLiveComponent =
            DaggerHlsLiveComponent(checkNotNull(dependencies) { "HlsLiveDependencies must be set" })
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
