package video.sdk.core.api.ui

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dorririx.behold.sdk.features.channel.HostInteractionAware
import com.dorririx.behold.sdk.features.channel.HostInteractionListener

/**
 * Joins the stories screens that a host's fragment manager attaches to the host's [callback]: each
 * [HostInteractionAware] fragment gets it as its listener.
 */
class ContainerAdapter(fragmentManager: FragmentManager) {

    var callback: HostInteractionListener? = null

    init {
        fragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                val listener = callback
                if (f is HostInteractionAware && listener != null) f.setHostInteractionListener(listener)
            }
        }, false)
    }
}
