package com.dorririx.dorririx_firestore_imp.di

import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.dorririx.core_di_holder.DependencyProvider
import com.dorririx.core_di_holder.DiComponent
import com.dorririx.dorririx_rtm_live.abstractions.StorageConfig

/** What the host hands the Firestore transport: its Firebase app and auth and the live storage config. */
interface FireStoreDependencies : DiComponent {
    val componentHolder: DependencyProvider<out DiComponent>

    val firebaseApp: FirebaseApp

    val firebaseAuth: FirebaseAuth

    fun createStorageConfig(): StorageConfig
}
