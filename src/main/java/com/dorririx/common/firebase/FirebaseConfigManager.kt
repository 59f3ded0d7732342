package com.dorririx.common.firebase

import android.content.Context
import com.dorririx.common.utils.AppContextHolder

/** The live modules' remote settings, as last stored on the device. */
class FirebaseConfigManager private constructor() {
    val config = RemoteConfig()

    class RemoteConfig {
        @Volatile
        var values: Map<String, *> = emptyMap<String, Any>()
            private set

        /** Reads the stored settings again and returns them. */
        fun load(): Map<String, *> {
            values = AppContextHolder.application.getSharedPreferences("live_remote_config", Context.MODE_PRIVATE).all
            return values
        }
    }

    companion object {
        private val manager by lazy { FirebaseConfigManager() }

        fun getInstance(): FirebaseConfigManager = manager
    }
}
