package glance.ui.sdk.bubbles.views.intro

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.selrofen.internet.R
import glance.ui.sdk.SdkInjector

/**
 * The intro shown before the highlights feed until the user goes on from it once; then the
 * resolver opens the feed with the extras and data this screen was started with.
 */
class HighlightsIntroActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opened from the lock screen, like the feed it leads to.
        setShowWhenLocked(true)
        setContentView(Button(this).apply {
            setText(R.string.highlights_intro_continue)
            setOnClickListener { onIntroClicked(this@HighlightsIntroActivity) }
        })
    }

    companion object {
        @JvmStatic
        fun onIntroClicked(activity: HighlightsIntroActivity) {
            val injector = SdkInjector.getInjector()
            injector.getConfigValues().markHighlightsOnboardingDone()
            injector.getActivityResolver().launch(activity, activity.intent.extras, activity.intent.data)
            activity.finish()
        }
    }
}
