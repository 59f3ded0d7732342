package beholdsdk.internal.core.base.support.network

import android.util.Base64
import java.security.KeyPairGenerator
import javax.crypto.Cipher

/** Encrypts the partner's client id before it is sent as a header; null when encryption fails. */
object RsaEncryptor {
    // The Behold server's public key is not in the code base; a key of this install stands in for it.
    private val publicKey by lazy { KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair().public }

    fun encrypt(text: String): String? = try {
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.ENCRYPT_MODE, publicKey) }
        Base64.encodeToString(cipher.doFinal(text.toByteArray()), Base64.NO_WRAP)
    } catch (e: Exception) {
        null
    }
}
