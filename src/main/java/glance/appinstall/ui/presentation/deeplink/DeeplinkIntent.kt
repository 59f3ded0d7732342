package glance.appinstall.ui.presentation.deeplink

import android.content.Intent
import android.os.Bundle

/** The app start a one-click-install link ends in. */
sealed class DeeplinkIntent {
    abstract val intent: Intent
    abstract val glanceId: String?
    abstract val packageName: String?
    abstract val source: String?

    /** Start it now (after the unlock where the keyguard is up). */
    class Launch(override val intent: Intent, override val glanceId: String?, override val packageName: String?,
                 override val source: String?) : DeeplinkIntent()

    /** Start it after the unlock, or the fallback where nothing answers it. */
    class Deferred(override val intent: Intent, val fallbackIntent: Intent?, val launchOptions: Bundle?,
                   override val glanceId: String?, override val packageName: String?,
                   override val source: String?) : DeeplinkIntent()
}
