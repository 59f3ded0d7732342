package com.dorririx.surface.lockscreenInjector.di

import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import javax.inject.Provider

/** The lock-screen host's own graph as its live transports' dependencies read it: the Firebase app and its auth. */
interface InjectorComponent {
    val firebaseApp: Provider<FirebaseApp>

    val firebaseAuth: Provider<FirebaseAuth>
}

/** Holds the host's graph; the host's start sets it. */
object InjectorComponentHolder {
    @Volatile
    var instance: InjectorComponent? = null

    fun component(): Any = checkNotNull(instance) { "The lock-screen host is not set up" }
}
