package glance.ui.sdk.bubbles.views

import android.os.Bundle
import android.widget.FrameLayout
import glance.internal.sdk.commons.Logger
import glance.ui.sdk.StyleResources
import glance.ui.sdk.activity.LockScreenActivity

/**
 * The highlights (bubbles) feed screen that IntentLauncher's peek and feed intents open, over the
 * lock screen. The feed it hosts (BubbleContainerFragment, C3) is not built, so it shows an empty
 * dark container.
 */
class BubblesActivity : LockScreenActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(StyleResources.GlanceTheme_Dark)
        super.onCreate(savedInstanceState)
        Logger.debug("BubblesActivity %s for %s from %s", intent.getStringExtra("bingeType"),
            intent.getStringExtra("glanceId"), intent.getStringExtra("peekSource"))
        setContentView(FrameLayout(this))
    }
}
