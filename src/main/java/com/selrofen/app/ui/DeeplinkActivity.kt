/*
 * Handles an incoming deep link by either opening the activation screen or turning Glance back on
 * directly, then finishes. Both onCreate and onNewIntent pass their intent to
 * performDeeplinkOperation, which runs in a lifecycle coroutine and returns early if the Glance
 * switch is already on. For the "/enable" path, Glance is enabled through AppViewModel and a toast
 * confirms it. Notification bookkeeping then runs on the IO dispatcher while the activity closes.
 */
package com.selrofen.app.ui

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.selrofen.app.PictorialActivateActivity
import com.selrofen.app.ui.viewmodel.AppViewModel
import com.selrofen.internet.R
import com.selrofen.ui.viewmodel.SharedViewModel
import com.selrofen.utils.helper.WindowUiHelper
import glance.sdk.GlanceSdk
import glance.sdk.NotificationPoster
import glance.ui.sdk.AnalyticsBundles
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeeplinkActivity : InjectableBaseActivity() {

    private val sharedViewModel by viewModels<SharedViewModel>()
    val appViewModel by viewModels<AppViewModel>()
    val viewHelper by lazy { WindowUiHelper() }

    /**
     * When the intent carries no data URI nothing happens, so the activity is not finished here.
     */
    fun performDeeplinkOperation(intent: Intent) {
        intent.data?.let { uri ->
            val viewModel = appViewModel
            lifecycleScope.launch {
                // An already enabled switch finishes at once, skipping both branches and the
                // notification handling below.
                if (appViewModel.isGlanceSwitchOn()) return@launch finish()

                // any path other than "/enable" opens the activation screen
                if (!"/enable".equals(uri.path, true)) {
                    val activate = Intent(this@DeeplinkActivity, PictorialActivateActivity::class.java)
                    val referrer = uri.getQueryParameter("referrer")
                    activate.putExtra("referrer", referrer)
                    startActivity(activate)
                } else {
                    //turn on reactivation
                    var referrer = uri.getQueryParameter("referrer")
                    // Any referrer containing "notification" is replaced. For example,
                    // "push_notification" becomes "pwa_notification_reactivation" when the dynamic
                    // reactivation flow is on, otherwise "carousel_notification_reactivation".
                    if (referrer?.contains("notification") == true) {
                        withContext(Dispatchers.Main) {
                            referrer = if (sharedViewModel.isDynamicReactivationFlowEnabled()) {
                                "pwa_notification_reactivation"
                            } else {
                                "carousel_notification_reactivation"
                            }
                        }
                    }
                    // A missing referrer falls back to "notification_reactivation", and the
                    // completion callback is left empty.
                    appViewModel.enableGlance(
                        referrer ?: "notification_reactivation",
                    ) {}
                    // The reactivation string resource is formatted with the view model's display
                    // name.
                    Toast.makeText(
                        this@DeeplinkActivity,
                        String.format(getString(R.string.reactivation_turned_on), viewModel.getDisplayName()),
                        Toast.LENGTH_SHORT
                    ).show()

                    if (GlanceSdk.isInitialized()) AnalyticsBundles.initCpnCoreSdkVersion(
                        this@DeeplinkActivity, ""
                    )
                }

                lifecycleScope.launch(Dispatchers.IO) {
                    // A click is reported when either notification id extra is present, and a
                    // unique id of 0 counts as absent.
                    if (intent.getStringExtra("notification_id") != null || intent.getIntExtra("unique_notification_id", 0) != 0) {
                        NotificationPoster.onNotificationClicked(
                            intent,
                            this@DeeplinkActivity
                        )
                    }
                    val notifyMngr = this@DeeplinkActivity.getSystemService(
                        Context.NOTIFICATION_SERVICE
                    ) as NotificationManager
                    // Without the extra, cancel is called with id 0.
                    notifyMngr.cancel(intent.getIntExtra("unique_notification_id", 0))
                }
                finish()
            }
        }
    }

    /**
     * Clearing the exit transition first makes the activity close without an exit animation.
     */
    override fun finish() {
        window.exitTransition = null
        super.finish()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // Removes the enter transition and sets up a transparent, immersive window.
        window?.let { window ->
            window.enterTransition = null
            viewHelper.setupWindow(window)
            window.statusBarColor = Color.TRANSPARENT
            // Reapplies immersive mode whenever system UI visibility changes, such as when the
            // bars reappear.
            window.decorView.setOnSystemUiVisibilityChangeListener {
                viewHelper.applyImmersiveSystemUi(this@DeeplinkActivity.window.decorView)
            }
            viewHelper.applyImmersiveSystemUi(window.decorView)
        }

        performDeeplinkOperation(intent)
    }

    /**
     * A new deep link delivered to a running instance goes through the same handling.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        performDeeplinkOperation(intent)
    }
}
