package glance.internal.sdk.config

import com.google.gson.Gson

/** The global nudges' config (JSON in a feature): on or off, and every how many peeks a nudge may show. */
data class GlobalNudgeCfg(val enable: Boolean? = null, val globalFrequency: Int = 0) {
    object Defaults {
        @JvmStatic
        fun fromSerializedConfig(serialized: String?): GlobalNudgeCfg =
            runCatching { Gson().fromJson(serialized, GlobalNudgeCfg::class.java) }.getOrNull() ?: GlobalNudgeCfg()
    }
}
