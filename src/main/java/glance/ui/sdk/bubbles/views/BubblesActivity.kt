package glance.ui.sdk.bubbles.views

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.selrofen.internet.R
import glance.internal.sdk.commons.Logger
import glance.sdk.GlanceSdkRegistry
import glance.ui.sdk.StyleResources
import glance.ui.sdk.activity.LockScreenActivity
import glance.ui.sdk.bubbles.adapters.BubbleGlanceAdapter
import glance.ui.sdk.bubbles.di.BubbleComponent
import glance.ui.sdk.bubbles.models.BubbleGlance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The highlights (bubbles) feed screen that IntentLauncher's peek and feed intents open, over the
 * lock screen: the stored glances, one page each in the order they were made, opened at the
 * glance the peek names ("glanceId"). Only article (image) glances have a built page.
 */
class BubblesActivity : LockScreenActivity() {

    /** The feed's dependencies, which its fragments inject from (BubbleContainerFragment). */
    lateinit var component: BubbleComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(StyleResources.GlanceTheme_Dark)
        super.onCreate(savedInstanceState)
        val glanceId = intent.getStringExtra("glanceId")
        Logger.debug("BubblesActivity %s for %s from %s", intent.getStringExtra("bingeType"),
            glanceId, intent.getStringExtra("peekSource"))
        setContentView(R.layout.activity_bubbles_feed)
        val pager = findViewById<ViewPager2>(R.id.viewPager)
        val adapter = BubbleGlanceAdapter(this)
        pager.adapter = adapter
        lifecycleScope.launch {
            val glances = withContext(Dispatchers.IO) { storedGlances() }
            adapter.updatePages(glances)
            pager.setCurrentItem(glances.indexOfFirst { it.glanceId == glanceId }.coerceAtLeast(0), false)
        }
    }

    /** The content store's glances (Room refuses the main thread), article glances only. */
    private fun storedGlances(): List<BubbleGlance> {
        val store = GlanceSdkRegistry.contentSdk?.glanceRepository ?: return emptyList()
        return store.getEntitiesList().mapNotNull { store.getGlanceEntity(it) }
            .filter { it.glanceContent.glanceType == 1 }
            .sortedBy { it.createdAt }
            .map { BubbleGlance(it.glanceId, 1, it.glanceContent.peekData?.title) }
    }
}
