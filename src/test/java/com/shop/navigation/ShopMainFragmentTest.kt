package com.shop.navigation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import com.shop.backend.ShopBackendStandIn
import com.shop.common.api.shared.SharedViewModel
import com.shop.injector.AppConfig
import com.shop.injector.ShopKoinInjector
import com.shop.injector.network.MockDataConfig
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The shop tab as its host opens it (ShopKoinInjector.initiateKoin, then ShopMainFragment with the
 * host's arguments): the home lists the stand-in's products under its toolbar (drawer, play-and-win,
 * cart); a tapped product drop opens its video feed; a deep link opens a collection; the hamburger opens the navigation
 * drawer, whose row opens its collection. Own sandbox: the shop's
 * Koin context and the coroutine dispatchers start fresh, as at an app start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.shop.navigation.f1"])
class ShopMainFragmentTest {

    private fun open(deeplink: String?): FragmentActivity {
        val base = ShopBackendStandIn.start()
        System.setProperty(MockDataConfig.BASE_URL_PROPERTY, base)
        ShopKoinInjector.initiateKoin(RuntimeEnvironment.getApplication(), AppConfig("u-1"))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ShopMainFragment().apply {
            arguments = Bundle().apply {
                putString("DeeplinkUrl", deeplink)
                putParcelable("coponaData", CoponaData("gp-1", "act-1", "u-1"))
            }
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    @Test
    fun homeListsProductsADropOpensItsVideosAndALinkACollection() {
        val activity = open(null)
        frames(activity) {
            listOf("Linen shirt", "Canvas sneakers", "Denim jacket").all { it in texts(activity.window.decorView) } &&
                "Cart" in descriptions(activity.window.decorView)
        }

        // The first drop's image opens the video feed at that product (its page's cart button carries the count too).
        click(activity, "Linen shirt")
        frames(activity) { "cart" in descriptions(activity.window.decorView) && "back" in descriptions(activity.window.decorView) }

        // A deep link opens the tab on a collection: the collection page's header (play-and-win, cart, back) over the home.
        val linked = open("glance://shop/collection?collectionId=c-7")
        frames(linked) { listOf("cfts", "cart", "back").all { it in descriptions(linked.window.decorView) } }
        // A web page over the shop closes (its host calls webViewClosedHandler): the open page, the collection and then
        // play-and-win, tracks its view again and lowers the flag.
        val shop = linked.supportFragmentManager.fragments.filterIsInstance<ShopMainFragment>().single()
        val shared = shop.viewModelStore.let { s -> s.keys().map(s::get) }.filterIsInstance<SharedViewModel>().single()
        // The linked page keeps the link as the page the shop was opened on.
        assertEquals("glance://shop/collection?collectionId=c-7", shared.cartId)
        shop.webViewClosedHandler()(true)
        frames(linked) { !shared.isLoading.value }
        tap(nodes(linked.window.decorView).first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("cfts") == true })
        frames(linked) { "cfts" !in descriptions(linked.window.decorView) && "back" in descriptions(linked.window.decorView) }
        shop.webViewClosedHandler()(true)
        frames(linked) { !shared.isLoading.value }

        // The hamburger opens the navigation drawer (gender chooser, its rows, the footer links); a row opens its collection.
        val home = open(null)
        frames(home) { "Linen shirt" in texts(home.window.decorView) }
        tap(nodes(home.window.decorView).first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("navigationDrawer") == true })
        frames(home) { listOf("Shop for", "Women", "Trending", "Privacy policy").all { it in texts(home.window.decorView) } }
        tap(nodes(home.window.decorView).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Trending" } == true })
        frames(home) { listOf("cfts", "cart", "back").all { it in descriptions(home.window.decorView) } }
    }
}

/** Draws frames until [done] holds (the Compose views lay out as they are drawn). */
internal fun frames(activity: FragmentActivity, done: () -> Boolean) {
    val decor = activity.window.decorView
    val canvas = Canvas(Bitmap.createBitmap(maxOf(decor.width, 1), maxOf(decor.height, 1), Bitmap.Config.ARGB_8888))
    repeat(1500) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // Drawing lays the Compose views out; a frame that Robolectric's bitmaps can't draw is skipped.
        runCatching { decor.draw(canvas) }
        if (done()) return
        Thread.sleep(20)
    }
    error("timed out; screen: " + texts(decor) + " " + descriptions(decor))
}

internal fun nodes(v: View): List<SemanticsNode> {
    fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::walk)
    val own = if (v is ViewRootForTest) walk(v.semanticsOwner.unmergedRootSemanticsNode) else emptyList()
    return own + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { nodes(g.getChildAt(it)) } } ?: emptyList())
}

internal fun texts(v: View) = nodes(v).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { t -> t.text } }

internal fun descriptions(v: View) = nodes(v).flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }

/** Taps the clickable node that holds [node]. */
internal fun tap(node: SemanticsNode) =
    generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!()

/** Taps the clickable node nearest above the text (the drop's image sits above its name). */
internal fun click(activity: FragmentActivity, text: String) {
    val all = nodes(activity.window.decorView)
    val label = all.first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
    val target = all.filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.bottom <= label.boundsInRoot.top + 1 &&
        it.boundsInRoot.left <= label.boundsInRoot.left + 1 }.maxBy { it.boundsInRoot.bottom }
    target.config[SemanticsActions.OnClick].action!!()
}
