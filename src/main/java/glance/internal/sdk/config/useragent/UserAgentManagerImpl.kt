/*
 * Supplies an HTTP user-agent string that is cached in memory and persisted through
 * IUserAgentPreferences, with its behaviour driven by a UserAgentCfg read from the feature
 * registry. getUserAgentWithThread returns the in-memory value, or else the stored one, and starts
 * a background coroutine that runs fetchAndSaveUserAgent. That method judges staleness either by a
 * changed WebView version or by an elapsed refresh interval. It then fetches a new agent and saves
 * it together with the matching staleness marker. An AtomicBoolean stops a second refresh from
 * starting while one is running.
 */
package glance.internal.sdk.config.useragent

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.webkit.WebSettings
import android.webkit.WebView
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.config.UserAgentCfg
import glance.sdk.feature_registry.FeatureRegistry
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class UserAgentManagerImpl(
    private val context: Context,
    private val userAgentPref: IUserAgentPreferences,
    private val featureRegistry: FeatureRegistry
) : IUserAgentManager {

    private val mutex: Mutex by lazy { Mutex() }
    /**
     * Lazy, so the flag is parsed once per instance on first use and later flag changes are not
     * seen.
     */
    private val getUserAgentCfg: UserAgentCfg by lazy {
        UserAgentCfg.Defaults.fromSerializedConfig(featureRegistry.userAgentConfigFlag.serializedConfig())
    }
    /**
     * The dispatcher is chosen from useMainThread on first use. SupervisorJob keeps one failed
     * refresh from cancelling the scope.
     */
    private val coroutineScope by lazy {
        CoroutineScope(
            (if (getUserAgentCfg.useMainThread == true) Dispatchers.Main else Dispatchers.IO) + SupervisorJob()
        )
    }
    /**
     * Volatile so that a value written by the refresh coroutine is visible to callers on other
     * threads.
     */
    @Volatile
    private var userAgent: String? = null
    @Volatile
    private var refreshJob: Job? = null

    /**
     * Set by compareAndSet before a refresh is launched, and reset in that job's finally block.
     */
    private val isFetching = AtomicBoolean(false)


    private val androidOSVersion: Int
        get() = Build.VERSION.SDK_INT

    /**
     * Appends the SDK level to the WebView version name, so "120.0" on API 34 gives "120.034" and
     * an OS upgrade also changes the value. Any exception is reported and yields null.
     */
    @SuppressLint("WebViewApiAvailability")
    private fun getCurrentWebViewVersion(): String? {
        return try {
            WebView.getCurrentWebViewPackage()?.versionName?.let { it + androidOSVersion }
        } catch (e: Exception) {
            Logger.crashReporter.report(Exception("WebViewVersionProvider : Error retrieving WebView version : " + e.message))
            null
        }
    }

    /**
     * updateStaleState branches on the same useWebViewVersion flag, so the marker it writes is the
     * one this check reads.
     */
    private fun isAgentStale(): Boolean {
        return if (getUserAgentCfg.useWebViewVersion == true) {
            isWebViewVersionUpdated()
        } else {
            isRefreshIntervalElapsed(getUserAgentCfg.refreshInterval)
        }
    }

    /**
     * A missing interval defaults to 24 hours. An unwritten fetch time reads as 0, so the elapsed
     * time is the whole epoch and the first check is stale.
     */
    private fun isRefreshIntervalElapsed(refreshInterval: Long?): Boolean {
        val lastFetchedTimeForUserAgent = userAgentPref.lastFetchedUserAgent
        val configuredRefreshInterval = refreshInterval ?: TimeUnit.HOURS.toMillis(24)
        return System.currentTimeMillis() - lastFetchedTimeForUserAgent >= configuredRefreshInterval
    }

    /**
     * Both values null counts as fresh. A failed lookup compared with a saved version counts as
     * stale.
     */
    private fun isWebViewVersionUpdated(): Boolean {
        val currentWebViewVersion = getCurrentWebViewVersion()
        val savedWebViewVersion = userAgentPref.webViewVersion
        return currentWebViewVersion != savedWebViewVersion
    }

    /**
     * When the WebView version can't be read, nothing is written, so the next check compares
     * against the old saved version again.
     */
    private fun updateStaleState() {
        if (getUserAgentCfg.useWebViewVersion == true) {
            getCurrentWebViewVersion()?.let {
                userAgentPref.webViewVersion = it
            }
        } else {
            userAgentPref.lastFetchedUserAgent = System.currentTimeMillis()
        }
    }

    /**
     * A null http.agent property is returned as null. On any exception the agent is built from the
     * package name, version name, OS release, model and build id instead, with "?" as the version
     * when the package lookup fails.
     */
    private fun fetchNewAgent(): String? {
        val useWebUa = getUserAgentCfg.useWebUA == true
        return try {
            if (useWebUa) {
                val old = WebSettings.getDefaultUserAgent(context)
                Logger.info("UserAgentInterceptor : WebSettings -> $old")
                old
            } else {
                val old = System.getProperty("http.agent")
                Logger.info("UserAgentInterceptor : System.getProperty -> $old")
                old
            }
        } catch (ex: Exception) {
            Logger.warn("GOT Exception in getUserAgent browserUA=$useWebUa")
            val packageName = context.packageName
            var versionName: String?
            try {
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                versionName = packageInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                versionName = "?"
            }
            val ua =
                (packageName + "/" + versionName + " (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + " Build/" + Build.ID + ") ")
            Logger.info("UserAgentInterceptor : Exception Fallback getUserAgentInfo = $ua")
            ua
        }
    }

    /**
     * A fresh agent is stored, its staleness marker updated and the value cached; a null fetch
     * changes nothing and returns null. When nothing is stale, the stored agent (possibly null) is
     * cached unchanged.
     */
    private fun fetchAndSaveUserAgent(): String? {
        val userAgent: String? = if (isAgentStale()) {
            val userAgent = fetchNewAgent()
            userAgent?.let { agent ->
                userAgentPref.userAgent = agent
                updateStaleState()
                this.userAgent = agent
                userAgent
            }
        } else {
            userAgentPref.userAgent.also {
                this.userAgent = it
            }
        }
        return userAgent
    }

    private suspend fun getUserAgent(): String? {
        mutex.withLock {
            return userAgent ?: fetchAndSaveUserAgent()
        }
    }

    /**
     * Returns without launching when a value is already cached. Otherwise it cancels any earlier
     * job and fetches on the configured dispatcher.
     */
    private fun refreshUserAgentAsync() {
        if (isFetching.compareAndSet(false, true)) {
            userAgent?.let {
                return
            }

            refreshJob?.cancel()
            refreshJob = coroutineScope.launch {
                try {
                    fetchAndSaveUserAgent()
                } catch (e: Exception) {
                    Logger.warn("UA refresh failed: ${e.message}")
                } finally {
                    isFetching.set(false)
                }
            }
        }
    }

    /**
     * Returns null unless useInterceptor is true. On a miss in memory, it returns the stored agent
     * at once without a staleness check, so a first call may get null or an outdated value while
     * the refresh runs.
     */
    override fun getUserAgentWithThread(): String? {
        if (getUserAgentCfg.useInterceptor != true) {
            return null
        }

        // First: use in-memory cached value
        userAgent?.let { return it }

        // Next: check SharedPreferences
        return try {
            // Still not available, start async refresh in background to update for future use
            if (!isFetching.get()) {
                refreshUserAgentAsync()
            }
            // Warm up cache
            userAgentPref.userAgent.also {
                // Once this is non-null, later calls return it straight from memory.
                userAgent = it
            }
        } catch (e: Exception) {
            Logger.warn("UserAgentManager: Failed to get user agent (${e.javaClass.simpleName}): ${e.message}")
            null
        }
    }

}
