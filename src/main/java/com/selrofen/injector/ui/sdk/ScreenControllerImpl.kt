/*
 * Each call acts at once on the single activity the controller was built with. content is only
 * stored for readers and is not applied to the window.
 */
package com.selrofen.injector.ui.sdk

import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import glance.render.sdk.config.ConfigValues
import glance.sdk.analytics.eventbus.EventBus
import glance.sdk.feature_registry.FeatureRegistry
import glance.ui.sdk.navigation.PeekSessionInfo
import glance.ui.sdk.navigation.ScreenController

/**
 * Acts on the bubbles activity's window; the peek session set last is the content it shows.
 */
internal class ScreenControllerImpl(
    private val activity: AppCompatActivity,
    featureRegistry: FeatureRegistry,
    eventBus: EventBus,
    glanceConfig: ConfigValues,
) : ScreenController {
    var content: PeekSessionInfo? = null
        private set

    override fun finishScreen() = activity.finish()

    override fun hide() {
        // true moves the task back even when this is not its root activity, so the screen hides
        // without finishing.
        activity.moveTaskToBack(true)
    }

    override fun refresh() = activity.recreate()

    override fun setContent(bubbleContent: PeekSessionInfo?) {
        content = bubbleContent
    }

    override fun setFullscreen(isFullscreen: Boolean) {
        if (isFullscreen) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            // Clears only the fullscreen flag; other window flags are untouched.
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    override fun setOrientation(orientation: Int) {
        // The value reaches the activity as is, so it should be one of the ActivityInfo screen
        // orientation constants.
        activity.requestedOrientation = orientation
    }
}
