/*
 * Handles deeplinks that arrive when the screen is created or sent to a running instance, and
 * closes the screen once each link is dealt with. A photorotation host, or a Glance switch that is
 * already on, closes it at once. An /enable path turns Glance on with a referrer, shows a toast
 * and records the core SDK version. Any other path opens PictorialActivateActivity. Both paths
 * then report the notification click and cancel the notification on the IO dispatcher.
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

class RealmeDeeplinkActivity : RoutingBaseHiltActivity() {

    private val viewHelper by lazy {
        WindowUiHelper()
    }
    private val sharedViewModel: SharedViewModel by viewModels()
    private val appViewModel: AppViewModel by viewModels()

    companion object {
        private const val DEFAULT_ID = 0
    }

    override fun finish() {
        // Clearing the exit transition closes the screen without a window exit animation.
        window.exitTransition = null
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let { window ->
            window.enterTransition = null
            viewHelper.setupWindow(window)
            window.statusBarColor = Color.TRANSPARENT
            // The system can show its bars again, so immersive mode is applied again on every
            // visibility change as well as once at setup.
            window.decorView.setOnSystemUiVisibilityChangeListener {
                viewHelper.applyImmersiveSystemUi(window.decorView)
            }
            viewHelper.applyImmersiveSystemUi(window.decorView)
        }
        performDeeplinkOperation(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A link delivered to an existing instance goes through the same handling as the first
        // one.
        performDeeplinkOperation(intent)
    }

    private fun performDeeplinkOperation(intent: Intent) {
        // An intent without data does nothing here, and the screen stays open.
        intent.data?.let { data ->
            // Photo rotation deeplinks need no further handling here: the screen just closes
            if ("photorotation".equals(data.host, ignoreCase = true)) {
                return@let finish()
            }
            lifecycleScope.launch {
                if (appViewModel.isGlanceSwitchOn()) {
                    finish()
                    return@launch
                }

                // Only a path equal to "/enable", ignoring case, counts as reactivation. A null or
                // any other path counts as pictorial.
                val isPictorial = !"/enable".equals(data.path, ignoreCase = true)

                if (!isPictorial) {
                    // A referrer from a notification becomes "pwa_notification_reactivation" or "carousel_notification_reactivation"
                    var enableImpressionReferrer = data.getQueryParameter("referrer")
                    // For example, "push_notification" is replaced, while a referrer without
                    // "notification" is kept as given. A null referrer later falls back to
                    // "notification_reactivation".
                    if (enableImpressionReferrer?.contains("notification") == true) {
                        withContext(Dispatchers.Main) {
                            enableImpressionReferrer = if (sharedViewModel.isDynamicReactivationFlowEnabled()) {
                                "pwa_notification_reactivation"
                            } else {
                                "carousel_notification_reactivation"
                            }
                        }
                    }
                    // The completion callback is empty, so the toast and finish do not wait for
                    // it.
                    appViewModel.enableGlance(
                        enableImpressionReferrer ?: "notification_reactivation",
                    ) {}
                    // The display name fills the placeholder in the reactivation string resource.
                    Toast.makeText(this@RealmeDeeplinkActivity, String.format(getString(R.string.reactivation_turned_on), appViewModel.getDisplayName()), Toast.LENGTH_SHORT).show()

                    // Only once the Glance SDK is initialized
                    if (GlanceSdk.isInitialized()) {
                        AnalyticsBundles.initCpnCoreSdkVersion(this@RealmeDeeplinkActivity, "")
                    }
                } else {
                    val intent = Intent(
                        this@RealmeDeeplinkActivity, PictorialActivateActivity::class.java
                    )
                    intent.putExtra("referrer", data.getQueryParameter("referrer"))
                    startActivity(intent)
                }

                // This passes the method's incoming intent. The intent built for
                // PictorialActivateActivity exists only inside the else block.
                updateNotification(intent)
                finish()
            }
        }
    }

    private fun updateNotification(intent: Intent) {
        lifecycleScope.launch(Dispatchers.IO) {
            // A click is reported only when the intent has a notification_id string or a nonzero
            // unique_notification_id.
            if (intent.getStringExtra("notification_id") != null ||
                intent.getIntExtra("unique_notification_id", DEFAULT_ID) != DEFAULT_ID
            ) {
                NotificationPoster.onNotificationClicked(intent, this@RealmeDeeplinkActivity)
            }
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // When unique_notification_id is missing, the ID defaults to 0 and cancel is called
            // with 0.
            notificationManager.cancel(intent.getIntExtra("unique_notification_id", DEFAULT_ID))
        }
    }
}
