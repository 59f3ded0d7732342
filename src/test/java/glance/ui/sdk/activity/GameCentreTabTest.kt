package glance.ui.sdk.activity

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.selrofen.AppStartTest
import com.selrofen.waitFor
import glance.backend.BackendStandIn
import glance.internal.content.sdk.store.GlanceRoomDB
import glance.internal.sdk.commons.job.TaskRegistry
import glance.internal.sdk.commons.util.NetworkUtil
import glance.render.sdk.GameView
import glance.sdk.GlanceController
import glance.sdk.GlanceSdkRegistry
import glance.sdk.commons.Listener
import glance.ui.sdk.R
import glance.ui.sdk.ViewIds
import glance.ui.sdk.fetchedConfig
import glance.ui.sdk.fragment.NoEligibleGameFragment
import glance.ui.sdk.fragment.OfflineGameFragment
import glance.ui.sdk.fragment.OnlineGameFragment
import glance.ui.sdk.fragment.WebGameFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The game centre's tab, GameContainerFragment opened as its tab pager makes it (the glance id in its arguments,
 * then selected), over the games the start's games fetch stored: without the PWA game centre it holds
 * NoEligibleGameFragment; with the online PWA on (the fetched config's game centre) it holds WebGameFragment, whose page
 * gets the game centre bridge, and a tap on a stored game in the page starts the game-play screen with the game's URL.
 * OfflineGameFragment, the offline game centre, lists the stored games in the config's sections, and a tap on a game
 * kept on the phone plays it; OnlineGameFragment lists the games played last, and a tap plays one from its URL.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.ui.sdk.activity.c7gamecentre"])
class GameCentreTabTest : AppStartTest() {
    private val app = RuntimeEnvironment.getApplication()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun openGameTab(): Pair<FragmentActivity, GameContainerFragment> {
        Settings.System.putInt(app.contentResolver, "oplus_customize_pictorial_enable_play", 1)
        waitFor { GlanceSdkRegistry.isInitialized() && (GlanceSdkRegistry.getGlanceSdk() as GlanceController).isEulaAccepted }
        TaskRegistry.getTask(52707541).execute() // the games fetch the start schedules
        val dao = GlanceRoomDB.getInstance(app).gamesDao()
        waitFor { runBlocking(Dispatchers.IO) { dao.getAllGames().size == 3 } }
        // The phone comes onto Wi-Fi: the system tells the registered network callbacks.
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        NetworkUtil.isConnected()
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(cm.activeNetwork!!) }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = GameContainerFragment().apply { arguments = Bundle().apply { putString("extras.glanceID", "g-101") } }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, container).commitNow()
        container.subscribe(Listener.Attached) // the pager shows the tab
        return host to container
    }

    @Test
    fun withoutPwaTheTabHoldsTheNoGamesPage() {
        val (_, container) = openGameTab()
        val page = waitFor { container.childFragmentManager.findFragmentById(ViewIds.frame)?.takeIf { it.view != null } }
        assertTrue(page is NoEligibleGameFragment)
        assertEquals("g-101", (page as NoEligibleGameFragment).pendingSource)
        assertTrue(page.retryButton != null) // online: the page offers the retry
        assertEquals(listOf("No games yet", "Games could not be loaded", "Retry"), texts(page.requireView()).filter { it.isNotEmpty() })

        // the user moves to another tab on a host other than the highlights screen (no visit view model)
        page.subscribe(Listener.Attached)
        container.subscribe(Listener.Detached)
        assertFalse(page.backCallback.isEnabled)
    }

    @Test
    fun pwaModeShowsTheWebGameCentreAndATapPlaysTheGame() {
        fetchedConfig() // the stand-in's config turns the online game centre on, with its page, and trusts that page
        val (host, container) = openGameTab()
        val page = waitFor { container.childFragmentManager.findFragmentById(ViewIds.frame) as? WebGameFragment }
        val webView = waitFor { page.view?.findViewById<GameView>(R.id.web_view) }
        assertEquals(BackendStandIn.start() + "gamecentre/", waitFor { shadowOf(webView).lastLoadedUrl })

        // the page's tap on a stored game, through its game centre bridge
        val bridge = waitFor { shadowOf(webView).getJavascriptInterface("GlanceGameCenterInterface") }
        // a page calls its bridge on the web view's own thread, not the main one
        thread { bridge.javaClass.getMethod("handleGameClickById", String::class.java, String::class.java).invoke(bridge, "game-1", "carousel") }.join()
        val started = waitFor { shadowOf(host).nextStartedActivityForResult }.intent
        assertEquals("glance.ui.sdk.activity.GlanceGamePlayActivity", started.component?.className)
        assertEquals("game-1", started.getStringExtra("glance.game.id"))
        assertTrue(started.getStringExtra("glance.game.uri")!!.endsWith("games/game-1/index.html"))
    }

    @Test
    fun offlinePageListsTheStoredGamesAndATapPlaysOneKeptOnThePhone() {
        val (host, _) = openGameTab()
        val dao = GlanceRoomDB.getInstance(app).gamesDao()
        runBlocking(Dispatchers.IO) { dao.updateCachedGameUriById("game-1", "file:///games/game-1/index.html") }
        val page = OfflineGameFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val available = waitFor { page.availableGamesLayout.adapter }
        assertEquals(3, waitFor { page.allGamesLayout.adapter }.itemCount)
        assertEquals(listOf("game-1"), available.gameList.map { it.id })
        val sections = (0 until page.sectionsLayout.childCount).map { page.sectionsLayout.getChildAt(it) }
        assertEquals(listOf("available", "all"), sections.filter { it.visibility == View.VISIBLE }.map { it.tag })

        val card = waitFor { page.availableGamesLayout.gamesList.findViewHolderForAdapterPosition(0) }
        card.itemView.findViewById<View>(R.id.iv_game_banner).performClick()
        val started = waitFor { shadowOf(host).nextStartedActivity }
        assertEquals("glance.ui.sdk.activity.GlanceGamePlayActivity", started.component?.className)
        assertEquals("file:///games/game-1/index.html", started.getStringExtra("glance.game.uri"))
        // the section is bound again, as a refresh of its games would: it keeps one list
        page.availableGamesLayout.bind(available.gameList, true, LinearLayoutManager(host), R.layout.view_game_card, null, false, null)
        assertEquals(1, page.availableGamesLayout.childCount)
    }

    @Test
    fun onlinePageListsTheGamePlayedLastAndATapPlaysItFromItsUrl() {
        val (host, _) = openGameTab()
        val dao = GlanceRoomDB.getInstance(app).gamesDao()
        val played = runBlocking(Dispatchers.IO) { dao.updateRecentlyPlayedTimeById("game-2"); dao.getGameById("game-2")!! }
        val page = OnlineGameFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        assertEquals(listOf("game-2"), waitFor { page.recentLayout.adapter }.gameList.map { it.id })

        val card = waitFor { page.recentLayout.gamesList.findViewHolderForAdapterPosition(0) }
        card.itemView.findViewById<View>(R.id.iv_game_banner).performClick()
        val started = waitFor { shadowOf(host).nextStartedActivity }
        assertEquals("game-2", started.getStringExtra("glance.game.id"))
        assertEquals(played.playUrl, started.getStringExtra("glance.game.uri"))
    }
}
