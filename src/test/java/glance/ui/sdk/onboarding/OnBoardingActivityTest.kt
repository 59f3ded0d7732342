package glance.ui.sdk.onboarding

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selrofen.AppStartTest
import com.selrofen.waitFor
import glance.internal.content.sdk.GlanceContentManager2
import glance.internal.content.sdk.store.GlanceRoomDB
import glance.internal.content.sdk.store.room.language.entity.GlanceLanguageEntity
import glance.sdk.GlanceSdkRegistry
import glance.ui.sdk.SdkInjector
import glance.ui.sdk.onboarding.activity.OnBoardingActivity
import glance.ui.sdk.onboarding.fragment.CategorySelectionFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * With no onboarding content served, the screen shows its built-in language page, then the category page;
 * a tapped language is subscribed in the content store, and the last page's continue marks onboarding done and closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.ui.sdk.onboarding.c10"])
class OnBoardingActivityTest : AppStartTest() {
    private val app = RuntimeEnvironment.getApplication()

    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> if (view.isShown) listOf(view) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun OnBoardingActivity.text(text: String): TextView =
        waitFor { texts(window.decorView).firstOrNull { it.text.toString() == text } }

    @Test
    fun languagesThenCategoriesThenDone() {
        Settings.System.putInt(app.contentResolver, "oplus_customize_pictorial_enable_play", 1)
        // Animations off: the finished screen's animation (Lottie) ends as it starts, as on a phone set so.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        waitFor { GlanceSdkRegistry.isInitialized() && GlanceSdkRegistry.getGlanceSdk().isGlanceEnabled() }
        val languages = GlanceRoomDB.getInstance(app).glanceLanguageDao()
        runBlocking(Dispatchers.IO) { languages.deleteAll(); languages.insert(GlanceLanguageEntity("hi", "Hindi", userSubscribed = false)) }

        val intent = Intent(app, OnBoardingActivity::class.java).putExtra("glanceId", "g-101")
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java, intent).setup().get()
        activity.text("Choose your languages")
        (activity.text("हिन्दी").parent.parent as View).performClick() // the row takes the tap
        waitFor { (GlanceSdkRegistry.getContentManager() as GlanceContentManager2).hasCreator("hi") }

        activity.text("Continue").performClick()
        activity.text("What do you like?")
        activity.text("News")
        assertEquals(1, activity.binding.viewPagerOnBoarding.currentItem)
        // The store's followed categories start picked; all but Games Streaming are dropped, then Live Entertainment,
        // which shares its #entertainment, is picked and dropped: Continue stays on for Games Streaming.
        (activity.text("Sports").parent.parent as View).performClick()
        (activity.text("Shopping").parent.parent as View).performClick()
        (activity.text("News").parent.parent.parent as RecyclerView).scrollToPosition(5)
        for (name in listOf("Games", "Live\n Entertainment", "Live\n Entertainment")) (activity.text(name).parent.parent as View).performClick()
        val categories = activity.supportFragmentManager.fragments.filterIsInstance<CategorySelectionFragment>().single()
        assertTrue(texts(categories.requireView()).single { it.text.toString() == "Continue" }.isEnabled)

        texts(activity.window.decorView).last { it.text.toString() == "Continue" }.performClick()
        waitFor { activity.isFinishing }
        assertTrue(SdkInjector.getInjector().getConfigValues().isUserOnboardingDone())
    }

    @Test
    fun aTurnedPhoneRebuildsThePages() {
        Settings.System.putInt(app.contentResolver, "oplus_customize_pictorial_enable_play", 1)
        waitFor { GlanceSdkRegistry.isInitialized() && GlanceSdkRegistry.getGlanceSdk().isGlanceEnabled() }
        val intent = Intent(app, OnBoardingActivity::class.java).putExtra("glanceId", "g-101")
        val controller = Robolectric.buildActivity(OnBoardingActivity::class.java, intent).setup()
        controller.get().text("Choose your languages")
        // the phone turns: the system builds the screen and its pages again from their saved state
        controller.recreate().get().text("Choose your languages")
    }
}
