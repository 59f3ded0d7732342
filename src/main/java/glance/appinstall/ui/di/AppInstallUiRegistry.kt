package glance.appinstall.ui.di

import android.content.Context
import java.util.concurrent.atomic.AtomicReference

/**
 * The app-install UI's state: its init config (the application, set at the UI SDK's start) and the
 * component the confirmation screen builds from it once, then reuses.
 */
object AppInstallUiRegistry {
    @JvmField
    val lock = Any()

    @JvmField
    val component = AtomicReference<AppInstallUiComponent?>()

    @JvmField
    val initConfig = AtomicReference<Context?>()

    @JvmStatic
    fun initialize(context: Context) {
        synchronized(lock) { initConfig.set(context.applicationContext) }
    }
}
