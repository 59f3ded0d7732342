/*
 * Builds two authentication header values from the current session id, the clock time and a
 * randomly picked digest key. getHeaders joins these as sessionId_millis_key, hashes that string
 * with the algorithm the key names, and also passes it to Encryptor. It returns the lowercase hex
 * hash under "thvk" and the encrypted string under "tevk".
 */
package com.dorririx.core.auth

import android.text.TextUtils
import androidx.collection.ArrayMap
import com.dorririx.core.util.AppSession
import com.dorririx.core.util.Encryptor
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AuthTokenManager {

    /**
     * The key is written into the hashed string, so it records which of the three algorithms
     * produced the hash.
     */
    private val digestAlgorithms: Map<String, String> = mapOf(
        "1" to "MD5",
        "2" to "SHA-1",
        "3" to "SHA-256"
    )

    suspend fun getHeaders(): Map<String, String> {
        return withContext(Dispatchers.IO) {
            val authToken = withContext(Dispatchers.IO) {
                val sessionId = AppSession.getInstance().sessionId
                val currentTimeMillis = System.currentTimeMillis()

                val algorithmKeys = digestAlgorithms.keys
                val randomKey = algorithmKeys.random()
                val digestAlgorithm = digestAlgorithms[randomKey]!!
                // Example: session abc, time 1000 and key 3 give abc_1000_3, which is hashed with
                // SHA-256.
                val concatenatedString = "${sessionId}_${currentTimeMillis}_$randomKey"

                // Compute hash
                val messageDigest = MessageDigest.getInstance(digestAlgorithm)
                val hashBytes =
                    messageDigest.digest(concatenatedString.toByteArray(StandardCharsets.UTF_8))
                // Each byte becomes two hex digits, so a SHA-256 hash gives 64 characters.
                val hashString = hashBytes.joinToString("") { "%02x".format(it) }
                val encryptedValue =
                    if (TextUtils.isEmpty(concatenatedString)) "" else {
                        try {
                            Encryptor.encrypt(concatenatedString)
                        } catch (e: Exception) {
                            null
                        }
                    }
                AuthToken(hashString, encryptedValue!!)
            }
            ArrayMap<String, String>().apply {
                put("thvk", authToken.hash)
                put("tevk", authToken.encryptedValue)
            }
        }
    }
}
