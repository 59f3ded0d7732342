// Stands in for Firebase Authentication (com.google.firebase:firebase-auth, not served), the members the Firestore
// realtime transport calls: a user signs in with the custom token the live backend mints for them (the token names the
// user: its text is the uid) or anonymously, signs out, and every auth-state listener hears each change.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class FirebaseAuth(val app: FirebaseApp) {
    fun interface AuthStateListener {
        fun onAuthStateChanged(auth: FirebaseAuth)
    }

    private val listeners = CopyOnWriteArrayList<AuthStateListener>()

    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    fun signInWithCustomToken(token: String): Task<AuthResult> =
        if (token.isBlank()) Tasks.forException(IllegalArgumentException("invalid custom token")) else signIn(FirebaseUser(token, false))

    fun signInAnonymously(): Task<AuthResult> = signIn(FirebaseUser(UUID.randomUUID().toString(), true))

    fun signOut() {
        currentUser = null
        listeners.forEach { it.onAuthStateChanged(this) }
    }

    /** Registers [listener]; it hears the current state at once, as on each later change. */
    fun addAuthStateListener(listener: AuthStateListener) {
        listeners.add(listener)
        listener.onAuthStateChanged(this)
    }

    fun removeAuthStateListener(listener: AuthStateListener) {
        listeners.remove(listener)
    }

    private fun signIn(user: FirebaseUser): Task<AuthResult> {
        currentUser = user
        listeners.forEach { it.onAuthStateChanged(this) }
        return Tasks.forResult(object : AuthResult {
            override val user = user
        })
    }

    companion object {
        private val instances = ConcurrentHashMap<String, FirebaseAuth>()

        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseAuth = instances.getOrPut(app.name) { FirebaseAuth(app) }
    }
}

interface AuthResult {
    val user: FirebaseUser?
}

class FirebaseUser(val uid: String, val isAnonymous: Boolean)
