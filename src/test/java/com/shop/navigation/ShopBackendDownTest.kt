package com.shop.navigation

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.shop.backend.ShopBackendStandIn
import com.shop.injector.AppConfig
import com.shop.injector.ShopKoinInjector
import com.shop.injector.network.MockDataConfig
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The shop tab's error path: the shop tab opened as its host opens it over an unreachable shop backend (the stand-in's address
 * once it is stopped) shows the home's error screen with its retry. Own sandbox: a fresh shop graph.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.shop.navigation.f1down"])
class ShopBackendDownTest {
    @Test
    fun homeShowsItsErrorScreen() {
        val down = ShopBackendStandIn.start()
        ShopBackendStandIn.stop()
        System.setProperty(MockDataConfig.BASE_URL_PROPERTY, down)
        ShopKoinInjector.initiateKoin(RuntimeEnvironment.getApplication(), AppConfig("u-1"))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ShopMainFragment().apply {
            arguments = Bundle().apply { putParcelable("coponaData", CoponaData("gp-1", "act-1", "u-1")) }
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        frames(activity) {
            val shown = texts(activity.window.decorView)
            "Oops!\nLooks like something broke" in shown && "Refresh" in shown
        }
    }
}
