/*
 * Fetches the FirebaseApp from the injector component on each invoke; FirestoreDependencies uses
 * it as a lazy initializer.
 */
package com.dorririx.surface.lockscreenInjector

import com.google.firebase.FirebaseApp
import com.dorririx.surface.lockscreenInjector.di.InjectorComponent
import com.dorririx.surface.lockscreenInjector.di.InjectorComponentHolder

internal object FirebaseAppProvider : () -> FirebaseApp {

    override fun invoke(): FirebaseApp =
        (InjectorComponentHolder.component() as InjectorComponent).firebaseApp.get()
}
