package com.selrofen.home

import android.app.Dialog
import android.os.Looper
import android.provider.Settings
import androidx.fragment.app.DialogFragment
import com.selrofen.AppStartTest
import com.selrofen.storedAnalyticsEvents
import glance.internal.content.sdk.ContentInjectorHolder
import glance.internal.content.sdk.store.GlanceRoomDB
import glance.internal.content.sdk.store.room.language.entity.GlanceLanguageEntity
import com.selrofen.home.presentation.activity.GlHomeActivity
import com.selrofen.home.presentation.navigator.HomeNavigator
import com.selrofen.waitFor
import glance.sdk.GlanceSdkRegistry
import java.time.Duration
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The home nudge engine's global nudges. With none stored the home shows no sheet; a stored launch nudge (type 3,
 * as a content fetch stores it) shows as the global nudge sheet with its texts and counts a render; its first call to
 * action completes the nudge and closes the sheet, and the next home start shows none; an age nudge's two pages send
 * the picked age and gender to the config; a language nudge follows a tapped language, a follow nudge its language. Own sandbox:
 * its app start is the SDK start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.selrofen.home.d7global"])
class GlobalNudgeSheetTest : AppStartTest() {
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun GlHomeActivity.sheet() =
        (supportFragmentManager.findFragmentByTag(HomeNavigator.GLOBAL_NUDGE_SHEET) as? DialogFragment)?.dialog?.takeIf { it.isShowing }

    private fun GlHomeActivity.settle() = repeat(20) { idle(50); Thread.sleep(20) }

    @Test
    fun aStoredLaunchNudgeShowsAsTheSheetAndItsCallToActionCompletesIt() {
        val app = RuntimeEnvironment.getApplication()
        Settings.System.putInt(app.contentResolver, "oplus_customize_pictorial_enable_play", 1)
        waitFor { GlanceSdkRegistry.isInitialized() && GlanceSdkRegistry.getGlanceSdk().isGlanceEnabled() }
        val db = GlanceRoomDB.getInstance(app).openHelper.writableDatabase
        val none = Robolectric.buildActivity(GlHomeActivity::class.java).setup()
        none.get().settle()
        assertNull(none.get().sheet())
        none.pause().stop().destroy()

        db.execSQL("INSERT INTO GLOBAL_NUDGE_ENTITY (NUDGE_ID, NUDGE_TYPE, PRIORITY, POSITION, FREQUENCY, MAX_CAPPING, EXPIRED_AT, NUDGE_META) " +
            "VALUES (?, 3, 1, 2, 1, 3, ?, ?)", arrayOf<Any>(7, System.currentTimeMillis() + 86_400_000L,
            """{"title":"Games on your lock screen","subTitle":"Play without unlocking","cta1":"Play now","cta2":"Later"}"""))
        fun column(name: String) = db.query("SELECT $name FROM GLOBAL_NUDGE_ENTITY WHERE NUDGE_ID = 7").use { it.moveToFirst(); it.getInt(0) }
        val controller = Robolectric.buildActivity(GlHomeActivity::class.java).setup()
        val home = controller.get()
        val sheet = waitFor { idle(50); home.sheet() }
        val texts = texts(sheet)
        assertTrue(texts.toString(), texts.containsAll(listOf("Games on your lock screen", "Play without unlocking", "Play now", "Later")))
        waitFor { idle(50); column("NUDGE_RENDER_COUNT").takeIf { it == 1 } }

        click(sheet, "Play now")
        waitFor { idle(50); home.sheet() == null }
        waitFor { idle(50); column("IS_NUDGE_COMPLETED").takeIf { it == 1 } }
        // The tap is the sheet's interaction event in the SDK's analytics.
        val tap = waitFor { idle(50); storedAnalyticsEvents().firstOrNull { it.first == "global_nudge" && "primary_cta" in it.second } }
        // Its start is the sheet's showing, its end the tap.
        fun time(name: String) = Regex("$name\\W*(\\d+)").find(tap.second)!!.groupValues[1].toLong()
        assertTrue(tap.second, time("startTime") <= time("endTime"))
        controller.pause().stop().destroy()

        // Completed: the next home start shows no sheet.
        val again = Robolectric.buildActivity(GlHomeActivity::class.java).setup()
        again.get().settle()
        assertNull(again.get().sheet())
        again.pause().stop().destroy()

        // An age nudge (type 5): an age picked leads to its second page (genders), whose pick submits both answers to the
        // config and completes the nudge on its second page.
        db.execSQL("INSERT INTO GLOBAL_NUDGE_ENTITY (NUDGE_ID, NUDGE_TYPE, PRIORITY, POSITION, FREQUENCY, MAX_CAPPING, EXPIRED_AT, NUDGE_META) " +
            "VALUES (?, 5, 1, 2, 1, 3, ?, ?)", arrayOf<Any>(9, System.currentTimeMillis() + 86_400_000L,
            """{"title":"How old are you?","pageTitle2":"And you are?","ageList":["Prefer not to say","18-24","25-34"],
            "genderList":["Female","Male"],"cta1":"Skip"}"""))
        fun column9(name: String) = db.query("SELECT $name FROM GLOBAL_NUDGE_ENTITY WHERE NUDGE_ID = 9").use { it.moveToFirst(); it.getInt(0) }
        val ages = Robolectric.buildActivity(GlHomeActivity::class.java).setup()
        val ageSheet = waitFor { idle(50); ages.get().sheet() }
        assertTrue(texts(ageSheet).containsAll(listOf("How old are you?", "18-24")))
        click(ageSheet, "18-24")
        idle(1_100)
        waitFor { idle(50); texts(ageSheet).takeIf { it.contains("And you are?") } }
        waitFor { idle(50); column9("NUDGE_PAGE_SHOWN").takeIf { it == 2 } }
        click(ageSheet, "Female")
        idle(1_100)
        waitFor { idle(50); ages.get().sheet() == null }
        waitFor { idle(50); column9("IS_NUDGE_COMPLETED").takeIf { it == 1 } }
        val config = ContentInjectorHolder.getInjector().configApi.get()
        assertEquals("18-24", waitFor { config.ageData })
        assertEquals("Female", waitFor { config.genderData })
        ages.pause().stop().destroy()

        // A language nudge (type 1): the stored languages to follow; a tap follows one (stored, and said), Done completes it.
        val languages = GlanceRoomDB.getInstance(app).glanceLanguageDao()
        thread { languages.insert(GlanceLanguageEntity("xx", "Xanadian", isActive = true, defaultSubscribed = false, subscriptionModifiable = true)) }.join()
        db.execSQL("INSERT INTO GLOBAL_NUDGE_ENTITY (NUDGE_ID, NUDGE_TYPE, PRIORITY, POSITION, FREQUENCY, MAX_CAPPING, EXPIRED_AT, NUDGE_META) " +
            "VALUES (?, 1, 1, 2, 1, 3, ?, ?)", arrayOf<Any>(11, System.currentTimeMillis() + 86_400_000L,
            """{"title":"Glances in your languages","cta1":"Done"}"""))
        val langs = Robolectric.buildActivity(GlHomeActivity::class.java).setup()
        val langSheet = waitFor { idle(50); langs.get().sheet() }
        waitFor { idle(50); texts(langSheet).takeIf { it.containsAll(listOf("Glances in your languages", "Xanadian")) } }
        click(langSheet, "Xanadian")
        waitFor { idle(50); texts(langSheet).takeIf { it.contains("You now follow Xanadian") } }
        var followed: Boolean? = null
        thread { followed = languages.getByLanguageId("xx")?.userSubscribed }.join()
        assertEquals(true, followed)
        click(langSheet, "Done")
        waitFor { idle(50); langs.get().sheet() == null }
        waitFor { idle(50); db.query("SELECT IS_NUDGE_COMPLETED FROM GLOBAL_NUDGE_ENTITY WHERE NUDGE_ID = 11").use { it.moveToFirst(); it.getInt(0) }.takeIf { it == 1 } }
        langs.pause().stop().destroy()

        // A follow nudge (type 2) for a language the user may follow: its call to action follows it.
        thread { languages.insert(GlanceLanguageEntity("yy", "Yonderish", isActive = true, defaultSubscribed = false, subscriptionModifiable = true)) }.join()
        db.execSQL("INSERT INTO GLOBAL_NUDGE_ENTITY (NUDGE_ID, NUDGE_TYPE, PRIORITY, POSITION, FREQUENCY, MAX_CAPPING, EXPIRED_AT, NUDGE_META) " +
            "VALUES (?, 2, 1, 2, 1, 3, ?, ?)", arrayOf<Any>(13, System.currentTimeMillis() + 86_400_000L,
            """{"title":"Glances in Yonderish","cta1":"Follow","cta2":"Later","langId":"yy"}"""))
        val follow = Robolectric.buildActivity(GlHomeActivity::class.java).setup()
        val followSheet = waitFor { idle(50); follow.get().sheet() }
        click(followSheet, "Follow")
        waitFor { idle(50); follow.get().sheet() == null }
        thread { followed = languages.getByLanguageId("yy")?.userSubscribed }.join()
        assertEquals(true, followed)
        follow.pause().stop().destroy()
    }
}
