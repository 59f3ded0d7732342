/*
 * Holds one process-wide media component, built by init and returned by getInjector, which throws
 * AssertionError before init. The volatile field and double-checked lock ensure only the first
 * init builds the component; later calls are ignored, even with different arguments.
 */
package glance.internal.sdk.commons.media.di

import android.annotation.SuppressLint
import android.content.Context
import glance.sdk.feature_registry.FeatureRegistry

@SuppressLint("UnsafeOptInUsageError")
object InjectorHolder {
    @Volatile
    private var injector: MediaComponentImpl? = null

    fun getInjector(): MediaComponentImpl {
        return  injector ?: throw AssertionError("Radio Head Injector not initialized")
    }

    fun init(context: Context, featureRegistry : FeatureRegistry) {
        if(injector == null)
            synchronized(this) {
                if(injector == null) {
                    val module = PlayerModule(context, featureRegistry)
                    injector = MediaComponentImpl(module)
                }
            }
    }

}
