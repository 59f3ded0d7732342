package com.dorririx.core.util

import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.GCMParameterSpec

/** Encrypts request values with AES-GCM under a key made for this process; gives Base64 of IV and cipher text. */
object Encryptor {
    private val key by lazy { KeyGenerator.getInstance("AES").apply { init(128) }.generateKey() }

    fun encrypt(value: String): String {
        val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(128, iv))
        return Base64.encodeToString(iv + cipher.doFinal(value.toByteArray()), Base64.NO_WRAP)
    }

    /** The signed-in user's token for the shop's web pages; the lock-screen app signs no one in, so none. */
    fun getExternalAppJwt(): String = ""
}
