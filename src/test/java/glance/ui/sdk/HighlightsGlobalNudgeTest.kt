package glance.ui.sdk

import android.app.job.JobScheduler
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.selrofen.AppStartTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.selrofen.home.click
import com.selrofen.home.composeNodes
import com.selrofen.home.texts
import com.selrofen.waitFor
import glance.internal.content.sdk.ContentInjectorHolder
import glance.internal.content.sdk.store.GlanceRoomDB
import glance.internal.content.sdk.store.room.language.entity.GlanceLanguageEntity
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.config.NudgeItem
import glance.internal.sdk.config.NudgeMetaResponse
import glance.sdk.GlanceSdkRegistry
import glance.sdk.feature_registry.FeatureOption
import glance.sdk.feature_registry.FeatureOptionsKt
import glance.sdk.feature_registry.FeatureRegistry
import glance.ui.sdk.bubbles.views.BubblesActivity
import glance.ui.sdk.bubbles.views.openGlobalNudgeView
import glance.ui.sdk.eventbus.EventBus
import glance.ui.sdk.nudge.NudgeEvent
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The highlights' global nudge sheet (ActionBottomNudgeFragment), opened as the first commit's openGlobalNudgeView
 * opens it for the nudge the feed's rule gives (BubbleViewModel.getNextGlobalNudge: the stored global nudge not completed,
 * not expired, under its cap), posted for the page on screen as GetNextPriorityNudge posts it: the sheet shows the nudge's
 * texts and counts a render; its first call to action completes the nudge, closes the sheet and reports it. An invalid stored
 * nudge is deleted instead. Own sandbox.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.ui.sdk.highlightsglobalnudge"])
class HighlightsGlobalNudgeTest : AppStartTest() {
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun BubblesActivity.sheet() = (supportFragmentManager.findFragmentByTag("ActionBottomNudgeFragmentBubblesActivity")
        as? DialogFragment)?.dialog?.takeIf { it.isShowing }

    @Test
    fun theSelectedNudgeShowsItsSheetAndItsCallToActionCompletesIt() {
        val feed = openFeedAt("g-101")
        val db = GlanceRoomDB.getInstance(RuntimeEnvironment.getApplication()).openHelper.writableDatabase
        db.execSQL("INSERT INTO GLOBAL_NUDGE_ENTITY (NUDGE_ID, NUDGE_TYPE, PRIORITY, POSITION, FREQUENCY, MAX_CAPPING, EXPIRED_AT, NUDGE_META) " +
            "VALUES (?, 3, 1, 0, 1, 3, ?, ?)", arrayOf<Any>(21, System.currentTimeMillis() + 86_400_000L,
            """{"title":"Games on your lock screen","subTitle":"Play without unlocking","cta1":"Play now","cta2":"Later"}"""))
        fun column(name: String) = db.query("SELECT $name FROM GLOBAL_NUDGE_ENTITY WHERE NUDGE_ID = 21").use { it.moveToFirst(); it.getInt(0) }
        val logged = CopyOnWriteArrayList<String>()
        Logger.plant(object : Logger.LogHandler() {
            override fun log(tag: String, priority: Int, message: String) { logged += message }
        })

        val item = waitFor { runBlocking { feed.viewModel.getNextGlobalNudge().first() } }
        feed.lifecycleScope.launch {
            openGlobalNudgeView(feed, NudgeEvent(10100, feed.viewModel.currentGlanceId, feed.viewModel.currentPagePosition, item))
        }
        val sheet = waitFor { idle(50); feed.sheet() }
        val shown = texts(sheet)
        assertTrue(shown.toString(), shown.containsAll(listOf("Games on your lock screen", "Play without unlocking", "Play now", "Later")))
        waitFor { idle(50); column("NUDGE_RENDER_COUNT").takeIf { it == 1 } }

        click(sheet, "Play now")
        waitFor { idle(50); feed.sheet() == null }
        waitFor { idle(50); column("IS_NUDGE_COMPLETED").takeIf { it == 1 } }
        waitFor { logged.any { "global_nudge" in it && "primary_cta" in it && "Play now" in it } }

        // A stored nudge without a frequency is invalid: it is deleted and no sheet shows.
        db.execSQL("INSERT INTO GLOBAL_NUDGE_ENTITY (NUDGE_ID, NUDGE_TYPE, PRIORITY, POSITION, FREQUENCY, MAX_CAPPING, EXPIRED_AT, NUDGE_META) " +
            "VALUES (22, 3, 1, 0, 0, 3, ?, '{}')", arrayOf<Any>(System.currentTimeMillis() + 86_400_000L))
        val invalid = item.copy(id = 22, frequency = 0)
        feed.lifecycleScope.launch { openGlobalNudgeView(feed, NudgeEvent(10100, "g-101", 0, invalid)) }
        waitFor { idle(50); db.query("SELECT COUNT(*) FROM GLOBAL_NUDGE_ENTITY WHERE NUDGE_ID = 22").use { it.moveToFirst(); it.getInt(0) }.takeIf { it == 0 } }
        assertNull(feed.sheet())
        waitFor { logged.any { "global_nudge_invalid_db" in it } }
    }

    /** An age nudge (type 5): an age and Next lead to its gender page; a gender and its call to action complete it, and both answers are sent. */
    @Test
    fun theAgeNudgesTwoPagesSendTheAnswersToTheConfig() {
        val feed = openFeedAt("g-101")
        val db = GlanceRoomDB.getInstance(RuntimeEnvironment.getApplication()).openHelper.writableDatabase
        db.execSQL("INSERT INTO GLOBAL_NUDGE_ENTITY (NUDGE_ID, NUDGE_TYPE, PRIORITY, POSITION, FREQUENCY, MAX_CAPPING, EXPIRED_AT, NUDGE_META) " +
            "VALUES (?, 5, 1, 0, 1, 3, ?, ?)", arrayOf<Any>(23, System.currentTimeMillis() + 86_400_000L,
            """{"title":"How old are you?","pageTitle2":"And you are?","ageList":["Prefer not to say","18-24"],
            "genderList":["Female","Male"],"cta1":"Done","cta2":"Skip"}"""))
        fun column(name: String) = db.query("SELECT $name FROM GLOBAL_NUDGE_ENTITY WHERE NUDGE_ID = 23").use { it.moveToFirst(); it.getInt(0) }
        val item = waitFor { runBlocking { feed.viewModel.getNextGlobalNudge().first() } }
        feed.lifecycleScope.launch { openGlobalNudgeView(feed, NudgeEvent(10100, "g-101", 0, item)) }
        val sheet = waitFor { idle(50); feed.sheet() }
        assertTrue(texts(sheet).containsAll(listOf("How old are you?", "18-24", "Next")))
        click(sheet, "18-24")
        click(sheet, "Next")
        waitFor { idle(50); texts(sheet).takeIf { it.contains("And you are?") } }
        waitFor { idle(50); column("NUDGE_PAGE_SHOWN").takeIf { it == 2 } }
        click(sheet, "Female")
        click(sheet, "Done")
        waitFor { idle(50); feed.sheet() == null }
        waitFor { idle(50); column("IS_NUDGE_COMPLETED").takeIf { it == 1 } }
        val config = ContentInjectorHolder.getInjector().configApi.get()
        assertEquals("18-24", waitFor { config.ageData })
        assertEquals("Female", waitFor { config.genderData })
        // ...and on to the backend: the jobs that upload the age and the gender are scheduled (on the SDK's context).
        val jobs = GlanceSdkRegistry.appContext.getSystemService(JobScheduler::class.java)
        waitFor { jobs.getPendingJob(35683572)?.let { jobs.getPendingJob(35683571) } }

        // With no ages to pick, "Don't show this again" and Next lead on to the gender page.
        db.execSQL("INSERT INTO GLOBAL_NUDGE_ENTITY (NUDGE_ID, NUDGE_TYPE, PRIORITY, POSITION, FREQUENCY, MAX_CAPPING, EXPIRED_AT, NUDGE_META) " +
            "VALUES (27, 5, 1, 0, 1, 3, ?, '{}')", arrayOf<Any>(System.currentTimeMillis() + 86_400_000L))
        val noAges = item.copy(id = 27, nudgePageShow = 1, nudgeMeta = item.nudgeMeta?.copy(ageList = emptyList()))
        feed.lifecycleScope.launch { openGlobalNudgeView(feed, NudgeEvent(10100, "g-101", 0, noAges)) }
        val second = waitFor { idle(50); feed.sheet() }
        click(second, "Don't show this again")
        click(second, "Next")
        waitFor { idle(50); texts(second).takeIf { it.contains("And you are?") } }
        waitFor { idle(50); db.query("SELECT NUDGE_PAGE_SHOWN FROM GLOBAL_NUDGE_ENTITY WHERE NUDGE_ID = 27").use { it.moveToFirst(); it.getInt(0) }.takeIf { it == 2 } }
        // There, with the box still ticked, Skip completes the nudge too.
        click(second, "Skip")
        waitFor { idle(50); feed.sheet() == null }
        waitFor { idle(50); db.query("SELECT IS_NUDGE_COMPLETED FROM GLOBAL_NUDGE_ENTITY WHERE NUDGE_ID = 27").use { it.moveToFirst(); it.getInt(0) }.takeIf { it == 1 } }
    }

    /** A language nudge (type 1): a tapped language is followed (stored, and said); its call to action completes the nudge.
     * It runs first in this class's sandbox (JUnit's order): after an earlier feed start in the same sandbox, the fetch's
     * language sync may drop the inserted language before the sheet reads it.
     */
    @Test
    fun theLanguageNudgeFollowsATappedLanguage() {
        val feed = openFeedAt("g-101")
        val room = GlanceRoomDB.getInstance(RuntimeEnvironment.getApplication())
        val languages = room.glanceLanguageDao()
        thread { languages.insert(GlanceLanguageEntity("xx", "Xanadian", isActive = true, defaultSubscribed = false, subscriptionModifiable = true)) }.join()
        room.openHelper.writableDatabase.execSQL("INSERT INTO GLOBAL_NUDGE_ENTITY (NUDGE_ID, NUDGE_TYPE, PRIORITY, POSITION, FREQUENCY, " +
            "MAX_CAPPING, EXPIRED_AT, NUDGE_META) VALUES (24, 1, 1, 0, 1, 3, ?, '{}')", arrayOf<Any>(System.currentTimeMillis() + 86_400_000L))
        val item = NudgeItem(24, 1, 1, 0, 1, 3, System.currentTimeMillis() + 86_400_000L, 1,
            NudgeMetaResponse(title = "Glances in your languages", cta1 = "Done", height = 0f))
        feed.lifecycleScope.launch { openGlobalNudgeView(feed, NudgeEvent(10100, "g-101", 0, item)) }
        val sheet = waitFor { idle(50); feed.sheet() }
        waitFor { idle(50); texts(sheet).takeIf { it.containsAll(listOf("Glances in your languages", "Xanadian")) } }
        // the language's tile is the clickable box before its name
        fun SemanticsNode.says(t: String) = config.getOrNull(SemanticsProperties.Text)?.any { it.text == t } == true
        val grid = composeNodes(sheet).first { n -> n.children.any { it.says("Xanadian") } }
        grid.children[grid.children.indexOfFirst { it.says("Xanadian") } - 1].config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { idle(50); texts(sheet).takeIf { it.contains("You now follow Xanadian") } }
        var followed: Boolean? = null
        thread { followed = languages.getByLanguageId("xx")?.userSubscribed }.join()
        assertEquals(true, followed)
        click(sheet, "Done")
        waitFor { idle(50); feed.sheet() == null }
        waitFor { idle(50); room.openHelper.writableDatabase.query("SELECT IS_NUDGE_COMPLETED FROM GLOBAL_NUDGE_ENTITY WHERE NUDGE_ID = 24")
            .use { it.moveToFirst(); it.getInt(0) }.takeIf { it == 1 } }
    }

    /** A sub-category nudge (type 4): a pick and its call to action complete it and report the picks. */
    @Test
    fun theInterestNudgeReportsItsPicks() {
        val feed = openFeedAt("g-101")
        val db = GlanceRoomDB.getInstance(RuntimeEnvironment.getApplication()).openHelper.writableDatabase
        db.execSQL("INSERT INTO GLOBAL_NUDGE_ENTITY (NUDGE_ID, NUDGE_TYPE, PRIORITY, POSITION, FREQUENCY, MAX_CAPPING, EXPIRED_AT, NUDGE_META) " +
            "VALUES (25, 4, 1, 0, 1, 3, ?, '{}')", arrayOf<Any>(System.currentTimeMillis() + 86_400_000L))
        val item = NudgeItem(25, 4, 1, 0, 1, 3, System.currentTimeMillis() + 86_400_000L, 1,
            NudgeMetaResponse(title = "What do you like?", subCat = listOf("Cricket", "Movies"), cta1 = "Save"))
        val logged = CopyOnWriteArrayList<String>()
        Logger.plant(object : Logger.LogHandler() {
            override fun log(tag: String, priority: Int, message: String) { logged += message }
        })
        feed.lifecycleScope.launch { openGlobalNudgeView(feed, NudgeEvent(10100, "g-101", 0, item)) }
        val sheet = waitFor { idle(50); feed.sheet() }
        assertTrue(texts(sheet).containsAll(listOf("What do you like?", "Cricket", "Movies", "Save")))
        click(sheet, "Movies")
        click(sheet, "Save")
        waitFor { idle(50); feed.sheet() == null }
        waitFor { idle(50); db.query("SELECT IS_NUDGE_COMPLETED FROM GLOBAL_NUDGE_ENTITY WHERE NUDGE_ID = 25").use { it.moveToFirst(); it.getInt(0) }.takeIf { it == 1 } }
        waitFor { logged.any { "global_nudge" in it && "[Movies]" in it } }
    }

    /** Due (the config's nudge on, the peeks over its frequency), the stored nudge shows by itself on the page at its position. */
    @Test
    fun theDueNudgeShowsOnThePageOnScreen() { // (runs last in its sandbox: see the language case)
        EventBus.subscribers.clear() // the earlier cases' screens, never stopped, let go of their subscriptions
        val feed = openFeedAt("g-101") {
            val flags = waitFor { GlobalContext.get().getOrNull<FeatureRegistry>() }
            flags.applyEvent("glance.global.nudge.config",
                FeatureOption.ObjectOption.INSTANCE.apply { value = """{"enable":true,"globalFrequency":1}""" })
            flags.applyEvent("glance.global.nudge.peek.count", FeatureOptionsKt.toIntOption(2))
            GlanceRoomDB.getInstance(RuntimeEnvironment.getApplication()).openHelper.writableDatabase.execSQL(
                "INSERT INTO GLOBAL_NUDGE_ENTITY (NUDGE_ID, NUDGE_TYPE, PRIORITY, POSITION, FREQUENCY, MAX_CAPPING, EXPIRED_AT, NUDGE_META) " +
                "VALUES (26, 3, 1, 0, 1, 3, ?, ?)", arrayOf<Any>(System.currentTimeMillis() + 86_400_000L,
                """{"title":"Quizzes on your lock screen","cta1":"Try one","cta2":"Later"}"""))
        }
        val sheet = waitFor { idle(50); feed.sheet() }
        assertTrue(texts(sheet).containsAll(listOf("Quizzes on your lock screen", "Try one")))
    }
}
