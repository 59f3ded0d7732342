/*
 * Handles an incoming deeplink URI for app installation, showing a loading, confirmation or toast
 * screen and launching whatever intent results. onCreate checks the registry and builds and caches
 * the DI component if only the init config exists. It then injects the fields, wraps the intent
 * data in an OciDeeplink and sets the Compose content. The view model's uiState and deeplinkIntent
 * flows drive what is drawn and launched, and user input goes back to it through userAction.
 * Between onStart and onStop, the activity registers an unlock listener and a back callback that
 * both report to the view model.
 */
package glance.appinstall.ui.presentation.deeplink

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.selrofen.base.ui.view.BaseBackHandlingActivity
import glance.appinstall.ui.analytics.ConfirmationScreenDismissSource
import glance.appinstall.ui.data.model.OciDeeplink
import glance.appinstall.ui.di.AppInstallUiModule
import glance.appinstall.ui.di.AppInstallUiRegistry
import glance.appinstall.ui.di.DaggerAppInstallUiComponent
import glance.appinstall.ui.presentation.common.ConfirmationScreen
import glance.appinstall.ui.presentation.common.LoadingView
import glance.appinstall.ui.presentation.common.ToastMessage
import glance.appinstall.ui.util.PendingIntentHelper
import glance.internal.content.sdk.ContentInjectorHolder
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.extensions.isKeyguardLocked
import glance.render.sdk.PostUnlockIntentHandler
import glance.render.sdk.RenderUnlockListener
import glance.sdk.di.GlanceInjector
import glance.ui.sdk.SdkInjector
import glance.ui.sdk.view.compose.AppTheme
import javax.inject.Inject

class OciDeeplinkActivity : BaseBackHandlingActivity() {

    /**
     * Set by component.inject(this) in onCreate, so nothing may read it before that call.
     */
    @Inject
    lateinit var viewModel: OciDeeplinkViewModel

    @Inject
    lateinit var pendingIntentHelper: PendingIntentHelper

    /**
     * Lazy, so the same listener instance is reused on every onStart; it turns unlock success or
     * failure into a boolean for onUnlockResult.
     */
    private val unlockStateListener by lazy {
        object : RenderUnlockListener {
            override fun onFailure() {
                viewModel.onUnlockResult(false)
            }

            override fun onSuccess() {
                viewModel.onUnlockResult(true)
            }
        }
    }

    /**
     * Enabled from construction but only attached between onStart and onStop, so a back press
     * while visible becomes a BACK_PRESS Dismiss action rather than a plain finish.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.userAction.value = OciUserAction.Dismiss(ConfirmationScreenDismissSource.BACK_PRESS)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val componentRef = AppInstallUiRegistry.component
        // Either a built component or a registered init config counts as initialized; with
        // neither, the activity finishes before any content is set.
        val isInitialized = synchronized(AppInstallUiRegistry.lock) {
            componentRef.get() != null || AppInstallUiRegistry.initConfig.get() != null
        }
        if (!isInitialized) {
            Logger.error("AppInstallUi not initialized or feature not supported")
            this@OciDeeplinkActivity.finish()
            return
        }

        // Only the init config is registered: build the component now and cache it
        val component = componentRef.get() ?: run {
            // If the config is absent at this point, an IllegalStateException is thrown instead of
            // building.
            if (AppInstallUiRegistry.initConfig.get() == null) {
                throw IllegalStateException("AppInstallUiComponent is not initialized")
            }
            DaggerAppInstallUiComponent.builder()
                .appInstallUiModule(AppInstallUiModule())
                .glanceSdkComponent(GlanceInjector.glanceSdkComponent)
                .configComponent(SdkInjector.getInjector())
                .contentComponent(ContentInjectorHolder.getInjector())
                .build().also {
                    // Caching the built component in the registry lets later launches reuse it
                    // instead of rebuilding.
                    componentRef.set(it)
                }
        }

        component.inject(this)

        // A missing intent or URI gives a null ociDeeplink, which is still passed to initDeeplink.
        val uri = this.intent?.data
        val ociDeeplink = uri?.let { OciDeeplink(it, this@OciDeeplinkActivity.resources) }

        setContent {
            AppTheme {
                val uiState by viewModel.uiState.collectAsState()
                val intentResult by viewModel.deeplinkIntent.collectAsState()
                val context = LocalContext.current
                // The constant key makes initDeeplink run once when this composition starts, not
                // on every recomposition.
                LaunchedEffect("init") {
                    viewModel.initDeeplink(context, ociDeeplink)
                }
                // Evaluated on each recomposition in which intentResult is non-null.
                intentResult?.let { intentResult ->
                    if (intentResult is DeeplinkIntent.Launch) {
                        // When the keyguard is locked, the launch is handed to pendingIntentHelper
                        // with glanceId, packageName and source, and the activity stays open; the
                        // unlock outcome reaches the view model through unlockStateListener.
                        if (isKeyguardLocked()) {
                            pendingIntentHelper.launchAfterUnlock(
                                this,
                                intentResult.intent,
                                intentResult.glanceId,
                                intentResult.packageName,
                                intentResult.source
                            )
                        } else {
                            // runCatching discards any exception from the launch, so finish()
                            // still runs even if no activity can handle the intent.
                            runCatching { startActivity(intentResult.intent) }
                            finish()
                        }
                    } else if (intentResult is DeeplinkIntent.Deferred) {
                        // Deferred also carries a fallback intent and launch options, and
                        // pendingIntentHelper decides how and when to start them; this branch does
                        // not finish the activity.
                        pendingIntentHelper.launchDeferred(
                            this,
                            intentResult.intent,
                            intentResult.fallbackIntent,
                            intentResult.launchOptions,
                            intentResult.glanceId,
                            intentResult.packageName,
                            intentResult.source
                        )
                    }
                }
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(color = Color.Black)
                ) {
                    // Any other state leaves only the black background.
                    when (val state = uiState) {
                        OciUiState.Loading -> {
                            LoadingView()
                        }

                        is OciUiState.Confirmation -> {
                            ConfirmationScreen(
                                request = state.request,
                                ociTemplate = state.ociTemplate,
                                onAllow = { allowed ->
                                    viewModel.userAction.value = OciUserAction.Allow(allowed)
                                },
                                onCarouselChange = { action ->
                                    viewModel.userAction.value = OciUserAction.CarouselPageChanged(action)
                                },
                                onRendered = { viewModel.onConfirmationScreenRendered() },
                                onDismiss = { dismissSource ->
                                    viewModel.userAction.value = OciUserAction.Dismiss(dismissSource)
                                }
                            )
                        }

                        OciUiState.Finished -> {
                            // Reaching Finished closes the activity directly from composition.
                            return@Box finish()
                        }

                        is OciUiState.Toast -> {
                            // The toast closes the activity itself through onFinish once it is
                            // done.
                            ToastMessage(
                                toastType = state.toastType,
                                viaAppInstallPrompt = state.viaAppInstallPrompt,
                                onFinish = { this@OciDeeplinkActivity.finish() }
                            )
                        }
                        else -> Unit
                    }
                }
            }
        }
    }

    override fun onStart() {
        Logger.debug("onStart")
        super.onStart()
        // PostUnlockIntentHandler is a shared singleton, so the listener is installed only while
        // this activity is started.
        PostUnlockIntentHandler.getInstance().unlockListener = unlockStateListener

        onBackPressedDispatcher.addCallback(backPressedCallback)
    }

    override fun onStop() {
        Logger.debug("onStop")
        // Clearing the listener before super.onStop means the handler keeps no reference to a
        // stopped activity.
        PostUnlockIntentHandler.getInstance().unlockListener = null
        backPressedCallback.remove()
        super.onStop()
    }

}
