/*
 * Returns one shared ZoomScale: the first call builds it with Dagger from its dependencies and
 * caches it, and later calls ignore their argument.
 */
package com.dorririx.surface.lockscreenInjector.di

object InjectorComponentHolderDelegate : Function1<ActivityBoardState, ZoomScale> {

    override fun invoke(dependencies: ActivityBoardState): ZoomScale {
        return ZoomScale.instance?.let {
            it
        } ?: DaggerZoomScale.builder().activityBoardState(dependencies).build().also {
            ZoomScale.instance = it
        }

    }
}
