/*
 * Shows a reactivation screen that can appear above the lock screen. onCreate turns off window
 * transitions and removes the title. It lets the window show when locked, using setShowWhenLocked
 * on API 27 and up and a window flag below that. It also makes the status bar transparent and
 * reapplies ViewHelper's decor flags whenever system UI visibility changes. Only the
 * START_PICTURE_ACTIVATE action loads ReactivationFragment and observes the view model state.
 */
package com.selrofen.internet.ui.slide

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.selrofen.internet.R
import com.selrofen.internet.data.provider.PictorialProvider
import com.selrofen.internet.ui.ReactivationFragment
import core.app.main.view.ContentHelper
import core.app.main.view.ViewHelper
import core.app.main.ui.slide.ActivateObserver
import core.app.main.viewmodel.ActivateViewModel

class PictorialActivateActivity : AppCompatActivity() {

    private val viewHelper by lazy { ViewHelper() }
    private val viewModel: ActivateViewModel by viewModels()

    override fun finish() {
        // Clearing the exit transition makes the activity close with no animation.
        window.exitTransition = null
        super.finish()
        // Tells observers of PictorialProvider's pop-back animation URI that this screen has
        // closed.
        ContentHelper(this).notifyChange(PictorialProvider.popbackAnimationShowUri)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.enterTransition = null
        // requestFeature has to run before setContentView, or the window rejects it.
        window.requestFeature(Window.FEATURE_NO_TITLE)
        if (Build.VERSION.SDK_INT >= 27) {
            setShowWhenLocked(true)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        window?.also {
            it.addFlags(
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
            )
            it.statusBarColor = Color.TRANSPARENT
            // A system UI change can drop the decor flags, so they are set again each time it
            // happens.
            it.decorView.setOnSystemUiVisibilityChangeListener {
                viewHelper.applyFlags(window.decorView)
            }
            viewHelper.applyFlags(it.decorView)
        }

        setContentView(R.layout.activity_pictorial_activate)
        // With any other action the container stays empty and no observer is attached.
        if (intent?.action == "com.selrofen.internet.action.START_PICTURE_ACTIVATE") {
            viewModel.state.observe(this, ActivateObserver(this))
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, ReactivationFragment().apply { arguments = null }, "ReactivationFragment")
                .commit()
        }
    }
}
