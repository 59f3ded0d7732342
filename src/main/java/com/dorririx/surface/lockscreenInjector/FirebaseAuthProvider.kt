/*
 * Fetches FirebaseAuth from the injector component on each invoke; FirestoreDependencies uses it
 * as a lazy initializer.
 */
package com.dorririx.surface.lockscreenInjector

import com.google.firebase.auth.FirebaseAuth
import com.dorririx.surface.lockscreenInjector.di.InjectorComponent
import com.dorririx.surface.lockscreenInjector.di.InjectorComponentHolder

internal object FirebaseAuthProvider : () -> FirebaseAuth {

    override fun invoke(): FirebaseAuth =
        (InjectorComponentHolder.component() as InjectorComponent).firebaseAuth.get()
}
