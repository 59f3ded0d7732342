/*
 * Turns a one-click-install link into screen states and launch intents that the activity observes.
 * initDeeplink resolves the link on the injected context and keeps the result in request. The
 * render, unlock and user-action handlers read request, so until resolution finishes they have no
 * ids to report. The screen writes actions to userAction, and a collector started at construction
 * handles them one at a time.
 */
package glance.appinstall.ui.presentation.deeplink

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import glance.appinstall.ui.analytics.ConfirmationAnalytics
import glance.appinstall.ui.analytics.OciAnalytics
import glance.appinstall.ui.data.model.OciDeeplink
import glance.appinstall.ui.domain.usecase.DeeplinkUseCase
import glance.appinstall.ui.domain.usecase.DownloadUseCase
import glance.appinstall.ui.presentation.common.ToastType
import glance.appinstall.ui.util.AppUtils
import glance.internal.sdk.commons.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * The one-click-install link's flow: the app it names (or its campaign's, from the backend) opens at
 * once where it is installed, else the confirmation asks; an allowed install goes to the app-install
 * SDK and a toast tells so.
 */
class OciDeeplinkViewModel(
    private val deeplinkUseCase: DeeplinkUseCase,
    private val downloadUseCase: DownloadUseCase,
    private val appUtils: AppUtils,
    private val confirmationAnalytics: ConfirmationAnalytics,
    private val analytics: OciAnalytics,
    private val coroutineContext: CoroutineContext
) : ViewModel() {

    /**
     * Starts at Loading so the screen shows the spinner until initDeeplink sets a state. The
     * public StateFlow view hides the setter.
     */
    private val _uiState = MutableStateFlow<OciUiState>(OciUiState.Loading)
    val uiState: StateFlow<OciUiState> = _uiState

    /**
     * Null means nothing to launch. It is set only when an installed app has a launch intent.
     */
    private val _deeplinkIntent = MutableStateFlow<DeeplinkIntent?>(null)
    val deeplinkIntent: StateFlow<DeeplinkIntent?> = _deeplinkIntent

    /**
     * The screen writes actions here. A StateFlow conflates, so an action replaced before the
     * collector runs is skipped. Each Allow is a new object, though, so a repeat is not dropped as
     * equal.
     */
    val userAction = MutableStateFlow<OciUserAction?>(null)

    /**
     * Holds the resolved link. It stays null until resolution and stays null when resolution
     * fails.
     */
    private var request: OciDeeplink? = null

    init {
        // viewModelScope uses the main dispatcher, so onUserAction runs on the main thread.
        // filterNotNull skips the starting null.
        viewModelScope.launch { userAction.filterNotNull().collect { onUserAction(it) } }
    }

    fun initDeeplink(context: Context, deeplink: OciDeeplink?) {
        // A null link ends at once in an invalid-link toast, with no network call.
        if (deeplink == null) {
            Logger.error("oci: no deep link")
            _uiState.value = OciUiState.Toast(ToastType.INVALID_LINK, false)
            return
        }
        // Runs on the injected context because the use case may make a blocking HTTP call. Setting
        // a MutableStateFlow's value is safe from any thread.
        viewModelScope.launch(coroutineContext) {
            val resolved = deeplinkUseCase(deeplink)
            val packageName = resolved?.packageName
            // Stored even when null, so later handlers see that no request exists.
            request = resolved
            when {
                packageName == null -> _uiState.value = OciUiState.Toast(ToastType.INVALID_LINK, false)
                // Trace: an installed package with a launcher activity gives trackLaunch with a
                // null afterUnlock and then a Launch intent. An installed package with no launcher
                // gives the ALREADY_INSTALLED toast. A missing app gives Confirmation with the
                // link's template.
                appUtils.isAppInstalled(packageName) -> {
                    val launch = appUtils.getLaunchIntent(packageName)
                    if (launch == null) {
                        _uiState.value = OciUiState.Toast(ToastType.ALREADY_INSTALLED, false)
                    } else {
                        analytics.trackLaunch(packageName, resolved.campaignId, resolved.impressionId, null)
                        _deeplinkIntent.value = DeeplinkIntent.Launch(launch, resolved.glanceId, packageName, resolved.source)
                    }
                }
                else -> _uiState.value = OciUiState.Confirmation(resolved, resolved.template)
            }
        }
    }

    fun onConfirmationScreenRendered() {
        val r = request ?: return
        // Nothing is tracked when the link did not resolve.
        confirmationAnalytics.trackRender(r.packageName, r.glanceId, r.impressionId, r.template.id, r.source)
    }

    /**
     * A failed unlock ends the screen. After a successful one, the state is left as it is.
     */
    fun onUnlockResult(success: Boolean) {
        val r = request
        analytics.trackLaunch(r?.packageName, r?.campaignId, r?.impressionId, success)
        if (!success) _uiState.value = OciUiState.Finished
    }

    private fun onUserAction(action: OciUserAction) {
        val r = request
        when (action) {
            is OciUserAction.Allow -> {
                // An Allow that arrives before resolution, or with no package, is dropped without
                // tracking.
                val packageName = r?.packageName ?: return
                analytics.trackAllow(packageName, r.campaignId, r.impressionId, action.allowed)
                if (!action.allowed) {
                    _uiState.value = OciUiState.Finished
                    return
                }
                // The link's campaign id is passed as the install's campaign, falling back to the
                // glance id when the link has none.
                val queued = downloadUseCase(packageName, r.campaignId ?: r.glanceId, r.impressionId)
                // The use case returns false only when the app is installed by the time of the
                // tap. The true flag lengthens ToastMessage's toast.
                _uiState.value = OciUiState.Toast(if (queued) ToastType.INSTALL_STARTED else ToastType.ALREADY_INSTALLED, true)
            }
            is OciUserAction.CarouselPageChanged ->
                confirmationAnalytics.trackCarouselPageChange(r?.packageName, r?.glanceId, r?.impressionId, action.action, r?.source)
            is OciUserAction.Dismiss -> {
                // A dismiss is tracked even without a request, with null ids.
                confirmationAnalytics.trackDismiss(r?.packageName, r?.glanceId, r?.impressionId, action.dismissSource, r?.source)
                _uiState.value = OciUiState.Finished
            }
        }
    }
}
