/*
 * Decides, when a lock-screen activity is attached, whether a peek's call-to-action needs a device
 * unlock before navigating. It then routes the resulting url to an external handler, a CTA
 * destination or a bottom-bar tab fallback. attach reads the session from sessionStore and may
 * show a confirmation dialog. The dialog's callbacks lead to navigateToUrl or handleUnlockCancel,
 * and either can end in navigateFallback. The private flags are shared state read by the query
 * methods, and pendingUnlockCheck and pendingUnlock let onWindowFocusChanged and retryAttach run
 * attach again later.
 */
package glance.ui.sdk.navigation

import android.content.Context
import androidx.fragment.app.FragmentActivity
import glance.internal.sdk.commons.extensions.isDeviceSecured
import glance.sdk.GlanceAnalytics
import glance.sdk.feature_registry.FeatureRegistry
import glance.ui.sdk.activity.LockScreenActivity
import glance.ui.sdk.navigation.tab.TabDestination
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

class PeekGlanceNavigatorImpl(
    private val sessionStore: NavigationHub,
    private val tabDestination: TabDestination,
    private val ctaDestination: NavigationController,
    private val externalDestination: NavigationRequestHandler,
    private val navigationListener: ScreenController,
    private val navigationLogger: AppNavigationActions,
    private val featureRegistry: FeatureRegistry,
    private val keyguardLockManager: ConfirmationDialogLauncher,
    private val context: Context,
    private val koinScope: Scope
) : LockScreenNavigator,
    KoinComponent {
    private var dismissible = false
    private var pendingUnlock = false
    private var navigating = false
    private var autoSwiping = false
    private var pendingUnlockCheck = false
    private var unlockStarted = false
    private var unlockFailed = false

    /**
     * Holds null until release publishes a value, and detach puts it back to null.
     */
    private val autoSwipeFlow by lazy { MutableStateFlow<Boolean?>(null) }

    /**
     * The qualifier is picked only once, on first use, from whatever router exists then. A null
     * router or a null or false isSponsored both give NON_SPONSORED.
     */
    private val navigationController: NavigationRoute by lazy {
        val qualifier = when (sessionStore.getRouter()?.isSponsored) {
            true -> "SPONSORED"
            else -> "NON_SPONSORED"
        }
        koinScope.get(qualifier = StringQualifier(qualifier))
    }

    override fun attach(activity: LockScreenActivity) {
        val commandData = sessionStore.getRouter()
        // With ctaType 1, autoSwiping mirrors isUnlockRequired. Otherwise pendingUnlock is set
        // only when the router has no peek, which is what retryAttach later checks.
        if (commandData?.peek?.getCta()?.ctaType == 1) {
            autoSwiping = isUnlockRequired()
        } else {
            pendingUnlock = commandData?.peek == null
        }
        // The url stays null for ctaType 1, when no unlock is required, or when there is no
        // router. Otherwise it comes from the CTA, using the session source.
        val url =
            if (commandData?.peek?.getCta()?.ctaType == 1 || !isUnlockRequired() || commandData ==
                null
            ) {
                null
            } else {
                commandData.peek?.getCta()?.getGlanceUri(commandData.source, false)
            }
        val peek = commandData?.peek
        if (commandData != null && peek != null) {
            val shouldAutoUnlock = when (peek.type) {
                1 -> peek.articlePeek?.shouldUnlockOnPeek ?: false
                4 -> peek.nativeVideoPeek?.shouldUnlockOnPeek ?: false
                else -> false
            }
            val shouldUnlockForUrl = peek.getCta()?.openUrlCta?.shouldUnlock ?: false
            // && binds tighter than ||, so this reads shouldAutoUnlock || (shouldUnlockForUrl &&
            // shouldUnlock(source)). Either way, the device must also be secured.
            if ((shouldAutoUnlock || shouldUnlockForUrl && peek.shouldUnlock(commandData.source)) &&
                context.isDeviceSecured()
            ) {
                // A ctaType 1 peek skips the dialog and falls through to navigateToUrl with a null
                // url.
                if (peek.getCta()?.ctaType != 1) {
                    unlockStarted = true
                    if (activity.hasWindowFocus()) {
                        pendingUnlockCheck = false
                        navigationLogger.openRouteWithParams("prompt", null)
                        navigationController.onEntered()
                        // onSuccess navigates only when isUnlockOnAppInstall is true, and
                        // skipAuthentication only when it is false or the peek is gone. At most
                        // one of them navigates for a given peek.
                        keyguardLockManager.showConfirmationDialog(
                            activity,
                            onSuccess = {
                                val dataPeek = commandData?.peek
                                if (dataPeek != null && dataPeek.getCta().isUnlockOnAppInstall()) {
                                    navigateToUrl(url)
                                }
                            },
                            skipAuthentication = {
                                navigationLogger.openRouteWithParams("success", null)
                                val dataPeek = commandData?.peek
                                if (dataPeek == null || !dataPeek.getCta().isUnlockOnAppInstall()) {
                                    navigateToUrl(url)
                                }
                            },
                            onFailed = {
                                handleUnlockCancel(commandData, url)
                            },
                            onCancel = {
                                handleUnlockCancel(commandData, url)
                            }
                        )
                    } else {
                        // Retried once the activity gains window focus
                        pendingUnlockCheck = true
                    }
                    // Navigation is left to the dialog callbacks or to the retried attach, so
                    // unlockStarted keeps its true value.
                    return
                }
            }
        }
        unlockStarted = false
        navigateToUrl(url)
    }

    private fun navigateToUrl(url: String?) {
        // Every call sets unlockFailed, so isLockVisible turns false after any navigation attempt
        // through here.
        unlockFailed = true
        // A null url still reaches matches. If it matches, nothing happens. If it doesn't, the
        // null url goes to navigateFallback, as when release calls navigateToUrl(null).
        if (navigationController.matches(url)) {
            if (url != null) {
                navigationLogger.reloadScreen()
                navigating = true
                val destination = Destination.ExternalDestination(path = url, packageName = null)
                externalDestination.handleRequest(destination)
            }
        } else if (url != null && !url.isExternalUrl()) {
            navigating = true
            navigationLogger.hideSplash()
            navigationLogger.openHome()
            navigationLogger.popToRoot()
            navigationLogger.setBottomBarVisible(true)
            navigationListener.refresh()
            val destination = Destination.CtaDestination(
                path = url,
                callback = sessionStore.getCallbacks()
            )
            ctaDestination.setStateListener(
                destination
            )
        } else {
            navigateFallback(url)
        }
    }

    /**
     * The same fixed reason is logged for both a failed and a cancelled unlock.
     */
    private fun handleUnlockCancel(commandData: PeekSessionInfo?, url: String?) {
        val params = mutableMapOf("reason" to "fp_not_available")
        navigationLogger.openRouteWithParams("cancel", params = params)
        // 0 hides the screen, 2 falls back to the url, anything else falls back without it
        when (commandData?.backPressDestination) {
            0 -> {
                unlockFailed = false
                this.navigationListener.hide()
            }

            2 -> {
                unlockFailed = true
                navigateFallback(url)
            }

            else -> {
                unlockFailed = true
                navigateFallback(null)
            }
        }
    }

    /**
     * Tries bottom-bar tab 2 with ignoreDefault. Only if the tab navigation returns false and a
     * url exists is the url opened externally. Macros are expanded when the router has a glanceId,
     * and the app's own package name is passed.
     */
    private fun navigateFallback(url: String?) {
        navigating = false
        val tabDestination = Destination.TabDestination(
            path = url,
            ignoreDefault = true,
            bottomBarTab = 2
        )
        if (!this.tabDestination.navigate(tabDestination)) {
            if (url != null) {
                val commandData = sessionStore.getRouter()
                val newUrl = commandData?.glanceId?.let { glanceId ->
                    GlanceAnalytics.getUrlWithMacros(
                        glanceId,
                        url
                    )
                } ?: url
                val destination =
                    Destination.ExternalDestination(path = newUrl, packageName = context.packageName)
                externalDestination.handleRequest(destination)
            }
        }
    }

    override fun isUnlocked(): Boolean = dismissible

    /**
     * True only after a dialog was started and then cancelled with backPressDestination 0, until
     * navigateToUrl runs again or a later attach resets unlockStarted.
     */
    override fun isLockVisible(): Boolean = unlockStarted && !unlockFailed

    override fun isEnabled(): Boolean = navigating

    override fun setDismissible(dismissible: Boolean) {
        this.dismissible = dismissible
    }

    override fun show() {
        autoSwiping = false
    }

    override fun detach() {
        autoSwipeFlow.value = null
    }

    override fun release() {
        // Publishes true only when the skip-summary auto-swipe feature is enabled and an unlock is
        // required. It then navigates with a null url.
        autoSwipeFlow.value = featureRegistry.skipSummaryAutoSwipeConfigEnable.isEnabled() && isUnlockRequired()
        navigateToUrl(null)
    }

    override fun isAutoSwiping(): Boolean = autoSwiping

    /**
     * Returns canNavigateTo unchanged.
     */
    override fun isRouteLocked(route: String): Boolean = ctaDestination.canNavigateTo(route)

    override fun dismiss() {
        ctaDestination.dispose()
    }

    override fun isShowing(): Boolean = pendingUnlock

    override fun getStateFlow(): MutableStateFlow<Boolean?> = autoSwipeFlow

    override fun getKoin(): Koin = super.getKoin()

    override fun unlock() {
        pendingUnlock = false
    }

    /**
     * Runs only when attach found no peek. The flag is cleared first, so a non-LockScreenActivity
     * consumes the retry without attaching.
     */
    override fun retryAttach(activity: FragmentActivity?) {
        if (!pendingUnlock) return
        pendingUnlock = false
        attach(activity as? LockScreenActivity ?: return)
    }

    override fun onWindowFocusChanged(activity: LockScreenActivity, hasFocus: Boolean) {
        // Re-runs attach for a dialog that was deferred because the activity lacked window focus.
        if (hasFocus && pendingUnlockCheck) {
            pendingUnlockCheck = false
            attach(activity)
        }
    }

    /**
     * False when the router or its peek is null.
     */
    private fun isUnlockRequired(): Boolean {
        val commandData = sessionStore.getRouter()
        return commandData?.peek?.shouldUnlock(commandData.source) == true
    }
}
