package glance.internal.sdk.commons.extensions

import android.content.Context
import android.media.AudioManager

val Context.audioManager: AudioManager
    get() = getSystemService(Context.AUDIO_SERVICE) as AudioManager
