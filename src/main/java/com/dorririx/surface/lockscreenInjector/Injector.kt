/*
 * Wires each live module's component holder to lock-screen implementations, so modules can later
 * build their components from these providers. Holders only get their providers here, so
 * initialize has to run before any module builds a component. A later call, even a concurrent one,
 * returns before touching any holder. Each dependency object is created once and captured by its
 * provider lambda.
 */
package com.dorririx.surface.lockscreenInjector

import android.app.Application
import android.content.Intent
import android.util.Log
import android.util.Pair
import com.google.gson.TypeAdapterFactory
import com.dorririx.common.di.CommonComponentHolder
import com.dorririx.common.di.CommonDependencies
import com.dorririx.common.di.ProfileNavigator
import com.dorririx.common.tracker.AppTracker
import com.dorririx.common.utils.AppContextHolder
import com.dorririx.core.di.CoreComponentHolder
import com.dorririx.core.di.CoreDependencies
import com.dorririx.core.feature_registry.di.FeatureRegistriesComponentHolder
import com.dorririx.core.feature_registry.di.FeatureRegistriesDependencies
import com.dorririx.core.live.data.rtmmodel.RtmMessage
import com.dorririx.core.live.data.rtmmodel.RtmMessageTypedDeserializer
import com.dorririx.common.firebase.FirebaseConfigManager
import com.dorririx.core_di_holder.DependencyProvider
import com.dorririx.core_di_holder.DiComponent
import com.dorririx.dorririx_core_live.di.CoreLiveComponentHolder
import com.dorririx.dorririx_firestore_imp.di.FireStoreLiveComponentHolder
import com.dorririx.dorririx_hls_live.hls.custom.HlsPlayerConfig
import com.dorririx.dorririx_hls_live.hls.di.HlsLiveComponentHolder
import com.dorririx.dorririx_hls_live.hls.di.HlsLiveDependencies
import com.dorririx.dorririx_hls_live_api.util.PlayerDebugLogger
import com.dorririx.lib_common.di.ResourceProviderComponentHolder
import com.dorririx.platform.di.PlatformComponentHolder
import com.dorririx.reporting_api.CrashReporter
import com.dorririx.surface.lockscreenInjector.di.InjectorComponent
import com.dorririx.surface.lockscreenInjector.di.InjectorComponentHolder
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import javax.inject.Provider
import java.lang.reflect.Type

/**
 * Sets up the live modules inside the lock-screen app: hands each module holder the dependencies
 * its component is built from. Only the first call does anything.
 */
object Injector {

    /**
     * Non-null once a call has claimed the setup. It is never cleared, so wiring happens at most
     * once per process.
     */
    @Volatile
    private var application: Application? = null

    fun initialize(application: Application) {
        synchronized(this) {
            // The check and the set share one lock, so only one of two concurrent calls goes on.
            // The wiring itself runs outside the lock.
            if (this.application != null) return
            this.application = application
        }
        // Built once and captured by the lambda, so every build of the core component receives
        // this same instance.
        val core = LockscreenCoreDependencies(application)
        CoreComponentHolder.CoreDelegate.dependencyProvider = { core }
        AppContextHolder.application = application
        ResourceProviderComponentHolder.delegate.dependencyProvider = { application }
        val common = LockscreenCommonDependencies(application)
        CommonComponentHolder.holder.dependencyProvider = { common }
        PlatformComponentHolder.holder.dependencyProvider = { application }
        // The registry reads its values from LiveSettings, which reloads the stored remote config
        // on each read rather than copying it now.
        val registries = object : FeatureRegistriesDependencies {
            override fun featureValues(): Map<String, String> = LiveSettings
        }
        FeatureRegistriesComponentHolder.featureRegistriesDelegate.dependencyProvider = { registries }
        val hls = LockscreenHlsDependencies(application)
        HlsLiveComponentHolder.componentHolderDelegate.dependencyProvider = { hls }
        InjectorComponentHolder.instance = LockscreenInjectorComponent(application)
        FireStoreLiveComponentHolder.componentHolderDelegate.dependencyProvider = FirestoreDependencyProvider
        // The provider handed to LiveDependencies returns CoreLiveComponentHolder.get(); that
        // holder's own provider is set on the next line.
        val live = LiveDependencies(object : DependencyProvider<DiComponent> {
            override fun build(): DiComponent = CoreLiveComponentHolder.get()
        })
        CoreLiveComponentHolder.componentHolderDelegate.dependencyProvider = { live }
    }

    /** The live remote settings as the core registries read them: each read sees the stored values. */
    private object LiveSettings : AbstractMap<String, String>() {
        /**
         * Rebuilt on each access. Entries with a null value are dropped and the rest are
         * stringified, so a stored Int 5 reads as "5".
         */
        override val entries: Set<Map.Entry<String, String>>
            get() = FirebaseConfigManager.getInstance().config.load()
                .mapNotNull { (key, value) -> value?.let { key to it.toString() } }.toMap().entries
    }

    /** The host's Firebase app (the app's default one) and its auth, which the Firestore transport signs in with. */
    private class LockscreenInjectorComponent(application: Application) : InjectorComponent {
        /**
         * checkNotNull turns a null result of initializeApp into an IllegalStateException.
         */
        override val firebaseApp = Provider { checkNotNull(FirebaseApp.initializeApp(application)) }
        /**
         * Each get() looks up the auth belonging to the app that the firebaseApp provider yields.
         */
        override val firebaseAuth = Provider { FirebaseAuth.getInstance(firebaseApp.get()) }
    }

    /** The live players load over the phone's HTTP stack (the app ships no Cronet engine). */
    private class LockscreenHlsDependencies(private val application: Application) : HlsLiveDependencies {
        /**
         * One config instance, returned by every hlsPlayerConfig() call.
         */
        private val config = HlsPlayerConfig()

        override fun context(): android.content.Context = application
        override fun hlsPlayerConfig(): HlsPlayerConfig = config
        /**
         * Both of these return types are nullable in the interface, and this host supplies null
         * for each.
         */
        override fun cronetEngine(): org.chromium.net.CronetEngine? = null
        override fun debugLogger(): PlayerDebugLogger? = null
    }

    /** The lock-screen app lets the live screens share, and starts their share intents itself. */
    private class LockscreenCommonDependencies(private val application: Application) : CommonDependencies {
        private val navigator = object : ProfileNavigator {
            override fun isShareEnabled() = true

            override fun onShare() {
                // Sharing is only logged, under TRACKER_TAG.
                Log.i(TRACKER_TAG, "live_share")
            }

            // Copies the intent before adding FLAG_ACTIVITY_NEW_TASK, so the caller's intent is
            // left unchanged. The flag is needed because the activity is started from an
            // Application context.
            override fun intentLauncher(): (Intent) -> Unit = { intent ->
                application.startActivity(Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }

            /** The lock-screen app has no profile page of its own: the tap is tracked. */
            override fun navigateToProfile() {
                Log.i(TRACKER_TAG, "live_profile")
            }
        }

        override fun application(): Application = application
        override fun profileNavigator(): ProfileNavigator = navigator
    }

    private class LockscreenCoreDependencies(private val application: Application) : CoreDependencies {
        private val tracker = object : AppTracker {
            override fun trackEvent(eventName: String) {
                Log.i(TRACKER_TAG, eventName)
            }

            // The properties are logged through Map.toString, so event "live_view" with prop
            // room=a1 logs "live_view {room=a1}".
            override fun trackEvent(eventName: String, props: Map<String, String?>) {
                Log.i(TRACKER_TAG, "$eventName $props")
            }
        }
        /**
         * Keeps CrashReporter's default methods, so handled failures go to the log.
         */
        private val reporter = object : CrashReporter {}

        override fun application(): Application = application
        override fun appTracker(): AppTracker = tracker
        override fun crashReporter(): CrashReporter = reporter
        /**
         * Pairs RtmMessage with its typed deserializer; no type adapter factories are supplied.
         */
        override fun typeAdapters(): List<Pair<Type, Any>> = listOf(Pair(RtmMessage::class.java, RtmMessageTypedDeserializer()))
        override fun typeAdapterFactories(): List<TypeAdapterFactory> = emptyList()
    }

    /**
     * Log tag shared by the tracker and by the share and profile callbacks above.
     */
    const val TRACKER_TAG = "DorririxTracker"
}
