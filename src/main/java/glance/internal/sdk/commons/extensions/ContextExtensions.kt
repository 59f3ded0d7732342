package glance.internal.sdk.commons.extensions

import android.app.KeyguardManager
import android.content.Context
import android.media.AudioManager

val Context.audioManager: AudioManager
    get() = getSystemService(Context.AUDIO_SERVICE) as AudioManager

fun Context.isKeyguardLocked(): Boolean =
    (getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?)?.isKeyguardLocked == true

/**
 * The unlock flow (keyguard dismissal) is only offered while the keyguard is up.
 */
fun Context.canShowUnlockFlow(): Boolean = isKeyguardLocked()

/** Whether the device is an Amazon Fire TV (its system feature). */
fun Context.isFireTv(): Boolean = packageManager.hasSystemFeature("amazon.hardware.fire_tv")
