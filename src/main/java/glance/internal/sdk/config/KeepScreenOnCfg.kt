package glance.internal.sdk.config

import com.google.gson.Gson

/** The keep-screen-on dialog's config, as the feature `glance.keep.screen.on.config` holds it (JSON); `dialogDuration`: how long its dialog waits for an answer (ms). */
data class KeepScreenOnCfg(val enabled: Boolean? = null, val dialogDuration: Long? = null) {
    object Defaults {
        /** The config a serialized one gives; none, or one that doesn't parse, is the disabled default. */
        @JvmStatic
        fun fromSerializedConfig(serialized: String?): KeepScreenOnCfg =
            runCatching { Gson().fromJson(serialized, KeepScreenOnCfg::class.java) }.getOrNull() ?: KeepScreenOnCfg()
    }
}
