/*
 * Builds a real activity, puts a TooltipContainerView holding one text child into it with a
 * counting dismiss listener, then advances the main looper's clock so the container's own timer
 * runs unaided.
 */
package glance.ui.sdk.utils

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The tooltip container: its auto-dismiss timer fades the added tooltip out, removes it and tells the listener. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TooltipContainerViewTest {
    @Test
    fun autoDismissRemovesTheTooltipAndTellsTheListener() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = TooltipContainerView(activity)
        container.addView(TextView(activity).apply { text = "Tip" })
        activity.setContentView(container)
        var dismissed = 0
        container.dismissListener = object : TooltipContainerView.DismissListener {
            override fun onDismiss() { dismissed++ }
        }
        // Six seconds of looper time runs every delayed task falling due in that span, so the
        // timer and the fade both finish in this one step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        // One list comparison reports the listener count, the child count and the cleanedUp flag
        // together if any differs.
        assertEquals(listOf(1, 0, true), listOf(dismissed, container.childCount, container.cleanedUp))
    }
}
