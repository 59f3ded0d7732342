/*
 * Caches the Android ID once it has been read and hashes it with the board and model into an MD5
 * hex string, which is kept for the life of the process; toHexString renders any byte array as
 * lowercase hex.
 */
package com.selrofen.internet.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import kotlin.experimental.and

object AppUtils {
    private var hashedDeviceId: String? = null
    private var androidId: String? = null
    private var reserved: String? = null


    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String? {
        // A null result is not cached, so the lookup runs again on the next call.
        if (androidId == null) {
            androidId =
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        }
        return androidId
    }

    // MD5 hex digest of the android id, board and model, computed once and cached
    fun getHashedDeviceId(context: Context): String {
        if (hashedDeviceId == null) {
            // A null Android ID becomes the text "null" in this concatenation.
            val value = getAndroidId(context) + Build.BOARD + Build.MODEL
            val messageDigest = MessageDigest.getInstance("MD5")
            hashedDeviceId = messageDigest
                .digest(value.toByteArray(StandardCharsets.UTF_8))
                .joinToString(separator = "") {
                    "%02x".format(it and 0xFF.toByte())
                }
        }
        return hashedDeviceId ?: ""
    }

    fun toHexString(buf: ByteArray): String {
        val sb = StringBuilder()
        sb.append("")
        for (i in buf.indices) {
            if (i + 1 > 1) {
                sb.append("")
            }
            // Bytes 0x0A and 0xFF give "0aff", and an empty array gives an empty string.
            sb.append(String.format("%02x", buf[i]))
        }
        sb.append("")
        return sb.toString()
    }
}
