/*
 * Builds the Dagger component on the first call and caches it in CoreLiveComponent.instance; later
 * calls return it and ignore their dependencies.
 */
package com.dorririx.dorririx_core_live.di

val componentHolderDelegate: (CoreLiveDependencies) -> CoreLiveComponent = { dependencies ->
        if (CoreLiveComponent.instance == null) {
            CoreLiveComponent.instance = DaggerCoreLiveComponent
                .builder()
                .coreLiveModule(CoreLiveModule(dependencies))
                .coreLiveDependencies(dependencies)
                .build()
        }
        CoreLiveComponent.instance!!

    }
