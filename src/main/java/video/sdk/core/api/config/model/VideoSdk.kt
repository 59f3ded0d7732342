package video.sdk.core.api.config.model

import android.content.Context
import beholdsdk.internal.core.base.support.utils.Prefs
import com.dorririx.behold.sdk.libraries.common.BeholdLanguage
import com.dorririx.behold.sdk.libraries.network.OkHttpNetworkClient

/**
 * The host's entry to the stories SDK (Behold): [initialize] readies its store and its network client with the
 * host's keys and user, [setLanguageConfig] hands it the host's content languages; the stories screen is
 * `BeholdFragment`.
 */
class VideoSdk private constructor(val config: BeholdConfig) {

    /** The host's look of the stories screen. */
    var uiConfig: UiConfig? = null

    companion object {
        @Volatile
        var instance: VideoSdk? = null
            private set

        fun initialize(context: Context, config: BeholdConfig): VideoSdk {
            Prefs.init(context.applicationContext)
            OkHttpNetworkClient.initialize(config.apiKey, config.partnerId, config.userId, config.gpid)
            return VideoSdk(config).also { instance = it }
        }

        /** The host's languages, one bit each, go with every request the SDK makes (its `clientLang`). */
        fun setLanguageConfig(languages: List<BeholdLanguage>) {
            OkHttpNetworkClient.clientLang = languages.fold(0L) { mask, language -> mask or language.mask }
        }
    }
}
