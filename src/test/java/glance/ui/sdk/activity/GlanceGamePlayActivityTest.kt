/*
 * Robolectric tests that drive the game-play screen through the SDK start inherited from
 * AppStartTest. A shared helper turns the Glance setting on, waits for the SDK with its EULA
 * accepted, and runs the games task. It then reads the first stored game id and builds the screen
 * from the intent that a host activity started. Each test checks what the screen built from that
 * intent. Work that is posted or timed, such as the child-lock timer, dialog transactions and the
 * splash pager, runs only when a test idles the main looper itself.
 */
package glance.ui.sdk.activity

import android.app.Activity
import com.selrofen.storedAnalyticsEvents
import android.content.pm.ActivityInfo
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ui.kit.view.PeekView
import app.ui.kit.view.PlayerController
import com.selrofen.AppStartTest
import com.selrofen.waitFor
import glance.content.sdk.model.GlanceContent
import glance.content.sdk.model.NativeVideoPeek
import glance.content.sdk.model.Peek
import glance.internal.content.sdk.ContentInjectorHolder
import glance.internal.content.sdk.store.GlanceRoomDB
import glance.internal.sdk.commons.job.TaskRegistry
import glance.internal.sdk.config.GlanceConfigStore
import glance.render.sdk.GameView
import glance.sdk.GlanceController
import glance.sdk.GlanceSdkRegistry
import glance.sdk.feature_registry.FeatureOption
import glance.sdk.feature_registry.FeatureRegistry
import glance.ui.sdk.IntentLauncher
import glance.ui.sdk.R
import glance.ui.sdk.fragment.GamePromoCardFragment
import glance.ui.sdk.fragment.GameSplashViewPagerFragment
import glance.ui.sdk.fragment.RewardVideoFragment
import glance.ui.sdk.fragment.RewardedAdCloseDialogFragment
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A stored game (the games fetch filled the store) launched as the game centre does (IntentLauncher.launchGamePlay)
 * opens the game-play screen, which loads the game with its bridges once the SDK is up and logs its open; under the parents' child lock
 * the screen closes when the usage limit is spent. The rewarded ad's close dialog over the game holds the ad playing there;
 * "resume" plays it on, "lose reward" ends it. The game splash's pager plays the promo card shown and holds the others.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.ui.sdk.activity.c7play"])
class GlanceGamePlayActivityTest : AppStartTest() {
    /**
     * The test application. Its content resolver holds the system setting that launchStoredGame
     * writes.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs the steps in the order the screen needs: setting, SDK and EULA, games task, then the
     * launch. The launch comes last because the game id is read from the store. Returns the built
     * activity paired with that id, so tests can match URLs and events that embed it.
     */
    private fun launchStoredGame(): Pair<GlanceGamePlayActivity, String> {
        // The same system switch the other screen tests set to 1 before waiting for Glance to be
        // on.
        Settings.System.putInt(app.contentResolver, "oplus_customize_pictorial_enable_play", 1)
        // Waits for the EULA as well as initialization, so the games task below runs against a
        // ready SDK.
        waitFor { GlanceSdkRegistry.isInitialized() && (GlanceSdkRegistry.getGlanceSdk() as GlanceController).isEulaAccepted }
        TaskRegistry.getTask(52707541).execute() // the games fetch the start schedules
        val dao = GlanceRoomDB.getInstance(app).gamesDao()
        // Polls the games DAO off the main thread until the fetch has stored a game. firstOrNull
        // keeps the result null, and the wait going, while the table is empty.
        val gameId = waitFor { runBlocking(Dispatchers.IO) { dao.getAllGames().firstOrNull()?.gameId } }
        // A plain activity acts only as the caller, so Robolectric records the intent that
        // launchGamePlay starts.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The URL embeds the game id so that the game view's load can be matched exactly.
        IntentLauncher.launchGamePlay(host, gameId, "https://games.example/$gameId/index.html", "gamecentre", false, "{}", false)
        // The screen is started for a result, so its intent is taken from the for-result queue.
        val intent = shadowOf(host).nextStartedActivityForResult.intent
        // setup takes the screen built from that exact intent through create, start and resume.
        return Robolectric.buildActivity(GlanceGamePlayActivity::class.java, intent).setup().get() to gameId
    }


    @Test
    fun playsTheStoredGameWithItsBridge() {
        val (activity, gameId) = launchStoredGame()
        val gameView = activity.findViewById<GameView>(R.id.game_view)
        // The game loads only after the SDK is ready, so the last loaded URL is polled rather than
        // read once.
        assertEquals("https://games.example/$gameId/index.html", waitFor { shadowOf(gameView).lastLoadedUrl })
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        // The open event is stored asynchronously. The test waits for a gameOpen entry whose
        // second element contains the game id.
        waitFor { storedAnalyticsEvents().firstOrNull { it.first == "gameOpen" && gameId in it.second } }
        // the game's bridge answers only while the game shown is on the config's whitelist
        val bridge = shadowOf(gameView).getJavascriptInterface("GlanceGameInterface")
        // Calls the bridge method by reflection, the way the page's JavaScript reaches it.
        fun askedId() = bridge.javaClass.getMethod("getGameId").invoke(bridge)
        // Before the whitelist event arrives, the bridge answers null.
        assertEquals(null, askedId())
        // A JSON list of hosts. games.example is the host of the launched URL.
        val whitelist = FeatureOption.ObjectOption.INSTANCE.apply { value = "[\"games.example\"]" }
        // The registry comes from Koin's global context, which the SDK start fills. waitFor holds
        // until both the context and the registry exist.
        waitFor { GlobalContext.getOrNull()?.getOrNull<FeatureRegistry>() }.applyEvent("whitelisted.web.url", whitelist)
        assertEquals(gameId, askedId())
        // Only the game id and underscore prefix are checked, not what follows.
        assertTrue((bridge.javaClass.getMethod("getImpressionId").invoke(bridge) as String).startsWith("${gameId}_"))
    }

    @Test
    fun nativeKeyboardOnlyWhenTheGameAsksForIt() {
        val (activity, gameId) = launchStoredGame()
        val gameView = activity.findViewById<GameView>(R.id.game_view)
        // Waiting for the load means the screen has handled the game's URI before the keyboard
        // callback is checked.
        assertEquals("https://games.example/$gameId/index.html", waitFor { shadowOf(gameView).lastLoadedUrl })
        // the game's URI has no enableNativeKeyboard flag
        assertEquals(null, activity.nativeKeyboardCallback)
    }

    @Test
    fun childLockClosesTheGameWhenItsTimeIsSpent() {
        (ContentInjectorHolder.getInjector().configApi.get() as GlanceConfigStore).apply {
            // Turns the child lock on for this user, so the screen applies the usage limit below.
            setChildLockUserState(true)
            setChildLockUsageLimit(2) // seconds
        }
        val (activity, _) = launchStoredGame()
        // The clock is advanced only once the view model exists, so the limit's timer is in place
        // before time passes.
        waitFor { activity.childLockViewModel }
        // After 1 of the 2 allowed seconds, the screen stays open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(activity.isFinishing)
        // A total of 3 seconds is past the 2-second limit, so the screen finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun rewardedAdCloseDialogHoldsTheAdThenResumesOrEndsIt() {
        val (activity, _) = launchStoredGame()
        // Records controller calls in order, so the test checks the exact sequence rather than
        // only membership.
        val calls = mutableListOf<String>()
        val player = object : PlayerController {
            override fun play() { calls += "play" }
            override fun pause() { calls += "pause" }
            override fun resume() { calls += "resume" }
            override fun finish() { calls += "finish" }
            override fun release() { calls += "release" }
        }
        // The dialog's choices act on the screen's active fragment, so a RewardVideoFragment
        // holding this controller is set as that fragment.
        activity.activeFragment = RewardVideoFragment().apply { playerController = player }
        // Uses a fresh dialog each round, lets its show transaction run, clicks the given button
        // and checks that the click removed the dialog.
        fun choose(button: Int) {
            val dialog = RewardedAdCloseDialogFragment()
            dialog.show(activity.supportFragmentManager, "reward_close")
            // show commits asynchronously. Idling runs the commit so requireView has a view.
            shadowOf(Looper.getMainLooper()).idle()
            // Not cancelable, so the dialog closes only through one of its buttons.
            assertFalse(dialog.isCancelable)
            dialog.requireView().findViewById<View>(button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(dialog.isAdded)
        }
        choose(R.id.resume)
        // Showing the dialog paused the ad, and resume played it on.
        assertEquals(listOf("pause", "resume"), calls)
        choose(R.id.lose_reward)
        // Calls accumulate across both rounds. The second dialog pauses again and lose reward
        // finishes the ad, giving four entries; release is never called.
        assertEquals(listOf("pause", "resume", "pause", "finish"), calls)
    }

    @Test
    fun gameSplashPlaysThePromoCardShownAndHoldsTheOthers() {
        // Makes a promo content with a native video peek whose URL carries the id, for example
        // p-1.mp4 for p-1.
        fun promo(id: String) = GlanceContent().also {
            GlanceContent.setId(it, id)
            GlanceContent.setPeek(it, Peek(2, NativeVideoPeek("https://promo.example/$id.mp4", null), null))
        }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Two promos give the pager two pages, so switching between them can be checked.
        val splash = GameSplashViewPagerFragment().apply { promoContents = listOf(promo("p-1"), promo("p-2")) }
        // commitNow attaches the splash synchronously, before the looper is idled.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, splash).commitNow()
        // A short idle lets the pager create its cards and start the first player.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        fun card(i: Int) = splash.pagerAdapter.fragments[i] as GamePromoCardFragment
        // Reaches a card's media player through its PeekView controller.
        fun player(i: Int) = (card(i).playerController as PeekView).player.player
        assertEquals("https://promo.example/p-1.mp4", player(0).currentMediaItem?.localConfiguration?.uri.toString())
        // Only the shown page plays: card 0 is ready to play and card 1 is held.
        assertEquals(listOf(true, false), listOf(player(0).playWhenReady, player(1).playWhenReady))
        assertEquals(View.VISIBLE, splash.pageIndicator.visibility)

        // No smooth scroll, so the page change lands after a single idle.
        splash.viewPager.setCurrentItem(1, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(card(1), splash.pageIndicator.currentPromoCardFragment)
        // The flags swap: card 0 is now held and card 1 plays.
        assertEquals(listOf(false, true), listOf(player(0).playWhenReady, player(1).playWhenReady))
    }
}
