/*
 * Entry point for lock-screen pictorial actions. It sets up a transparent, show-when-locked window
 * like the activate screen, then routes on the intent action in a lifecycle coroutine. The unlock
 * action dismisses the keyguard. Any other action deep-links to the image named by imageId, or to
 * a fallback. It may then schedule SAUActivity for 500 ms later, and finishes right away.
 */
package com.selrofen.internet.ui.slide

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import lib.sdk.main.DeepLinkHandler
import lib.analytics.Analytics
import com.selrofen.internet.ui.SAUActivity
import com.selrofen.internet.viewmodel.PictorialViewModel
import core.app.main.view.ViewHelper
import core.app.main.ui.slide.PeekRunnable
import core.app.main.util.KeyguardDismisser
import glance.ui.sdk.activity.LockScreenActivity
import kotlinx.coroutines.launch

class PictorialSlideActivity : LockScreenActivity() {

    companion object

    private val viewHelper by lazy { ViewHelper() }
    private val viewModel: PictorialViewModel by viewModels()
    override fun finish() {
        // Closes without an exit animation.
        window.exitTransition = null
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.also {
            it.enterTransition = null
            it.addFlags(
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
            )
            it.statusBarColor = Color.TRANSPARENT
            it.decorView.setOnSystemUiVisibilityChangeListener {
                viewHelper.applyFlags(window.decorView)
            }
            viewHelper.applyFlags(it.decorView)
        }

        lifecycleScope.launch {
            // intent.action drives the whole flow, so a null action falls into the else branch.
            when (intent.action) {
                "glance.action.unlock" -> KeyguardDismisser.dismiss(
                    this@PictorialSlideActivity,
                    this@PictorialSlideActivity
                )
                else -> {
                    val glanceId = intent?.getStringExtra("imageId")
                    // With analytics on, the details action gives the source "cta" and any other
                    // action gives "ls".
                    val peekSource = if (Analytics.isEnabled()) {
                        if ("com.selrofen.internet.intent.action.SEE_PICTORIAL_DETAILS" == intent?.action) "cta" else "ls"
                    } else {
                        // With analytics off, a PeekRunnable with source "ls" runs after 2000 ms
                        // on the main looper instead of a deep link.
                        Handler(Looper.getMainLooper()).postDelayed(
                            PeekRunnable(
                                this@PictorialSlideActivity,
                                "ls"
                            ), 2000L
                        )
                        // Returning here skips the deep link, the update check and finish, so the
                        // activity stays open.
                        return@launch
                    }
                    // A missing imageId sends the user to the fallback with the same source value.
                    if (glanceId != null) {
                        DeepLinkHandler.deepLinkSource(this@PictorialSlideActivity, glanceId, peekSource)
                    } else {
                        DeepLinkHandler.openFallback(this@PictorialSlideActivity, peekSource)
                    }

                    if (viewModel.shouldShowSAUUpdate()) {
                        // The start is posted to the main looper. finish runs below at once, and
                        // SAUActivity is launched from this activity's context 500 ms later.
                        Handler(Looper.getMainLooper()).postDelayed({
                            val sauIntent = Intent(this@PictorialSlideActivity, SAUActivity::class.java)
                            startActivity(sauIntent)
                        }, 500L)
                    }
                    finish()
                }
            }
        }
    }
}
