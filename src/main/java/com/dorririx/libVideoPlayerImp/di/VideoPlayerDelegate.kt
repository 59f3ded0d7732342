/*
 * Builds the video player's Dagger component on the first call from the given dependencies and
 * stores it in VideoPlayerComponent.instance. Every later call returns that stored component, and
 * any dependencies passed to those calls are not used.
 */
package com.dorririx.libVideoPlayerImp.di

object VideoPlayerDelegate : Function1<VideoPlayerDependencies, VideoPlayerComponent> {
    override operator fun invoke(dependencies: VideoPlayerDependencies): VideoPlayerComponent {
        // The component is built once and then reused
        if (VideoPlayerComponent.instance == null) {
            val builder = VideoPlayerComponentBuilder(0)
            builder.dependencies = dependencies
            if (builder.videoPlayerModule == null) {
                builder.videoPlayerModule = VideoPlayerModule()
            }
            if (builder.providerModule == null) {
                builder.providerModule = VideoPlayerProviderModule()
            }
            dagger.internal.e.a(VideoPlayerDependencies::class.java, builder.dependencies)
            VideoPlayerComponent.instance =
                DaggerVideoPlayerComponent(builder.videoPlayerModule, builder.providerModule, builder.dependencies)
        }
        // This is non-null here because either it was already set or the branch above has just
        // assigned it.
        return VideoPlayerComponent.instance!!
    }
}
