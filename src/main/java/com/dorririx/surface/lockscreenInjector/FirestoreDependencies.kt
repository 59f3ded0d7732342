/*
 * Gives the Firestore module its dependencies. The FirebaseApp and FirebaseAuth come from the
 * injector component and are each fetched once, on first read, then cached. Storage configuration
 * is created fresh on each request.
 */
package com.dorririx.surface.lockscreenInjector

import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.dorririx.core_di_holder.DependencyProvider
import com.dorririx.core_di_holder.DiComponent
import com.dorririx.dorririx_firestore_imp.di.FireStoreDependencies
import com.dorririx.surface.lockscreenInjector.live.StorageConfigImpl

internal class FirestoreDependencies(
    override val componentHolder: DependencyProvider<out DiComponent>,
) : FireStoreDependencies {

    override val firebaseApp: FirebaseApp
        get() = firebaseAppLazy.value
    /**
     * Declared after the getter that reads it, which works because the getter only runs after
     * construction has set up this delegate.
     */
    private val firebaseAppLazy = lazy(FirebaseAppProvider)

    override val firebaseAuth: FirebaseAuth
        get() = firebaseAuthLazy.value
    private val firebaseAuthLazy = lazy(FirebaseAuthProvider)

    /**
     * Returns a new StorageConfigImpl on every call.
     */
    override fun createStorageConfig(): StorageConfigImpl = StorageConfigImpl()
}
