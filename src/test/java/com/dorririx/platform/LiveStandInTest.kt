package com.dorririx.platform

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.dorririx.backend.LiveBackendStandIn
import com.dorririx.core.util.NetworkUtils
import com.selrofen.AppStartTest
import org.junit.BeforeClass

/** A test of the live screens: the live backend stand-in runs, and its URL is the live modules' base URL. */
abstract class LiveStandInTest : AppStartTest() {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startLiveBackend() {
            System.setProperty(NetworkUtils.BASE_URL_PROPERTY, LiveBackendStandIn.start())
        }
    }
}

/** A frame standing in for the live page as a sheet's parent: it holds the page's children. */
class LivePageHost : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?) =
        FrameLayout(inflater.context).apply { id = R.id.container }
}
