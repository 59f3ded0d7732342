/*
 * Reads the ringer mode, a system vibrate setting and the media volume to tell whether the phone
 * is silenced and how loud media plays.
 */
package glance.internal.sdk.commons

import android.content.Context
import android.media.AudioManager
import android.provider.Settings
import glance.internal.sdk.commons.extensions.audioManager
import javax.inject.Inject

class RingerStateProvider @Inject constructor(
    private val context: Context,
) : RingerState, AudioUtils {
    /** Videos may start by themselves, with their sound, while the phone is not silenced. */
    override fun isAutoPlayAllowed(): Boolean = !isSilentMode

    /**
     * Silent and vibrate ringer modes both count as silent. So does vibrate_when_ringing set to 1,
     * even in normal mode; a missing setting reads as 0.
     */
    override val isSilentMode: Boolean
        get() = (context.audioManager.ringerMode == AudioManager.RINGER_MODE_SILENT || context.audioManager.ringerMode == AudioManager.RINGER_MODE_VIBRATE || Settings.System.getInt(
            context.contentResolver, "vibrate_when_ringing", 0
        ) == 1)

    /**
     * This reports the music stream's volume index, not the ringer stream's.
     */
    override val ringerVolume: Int
        get() = context.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
}
