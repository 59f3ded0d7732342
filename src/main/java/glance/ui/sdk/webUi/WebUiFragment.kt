package glance.ui.sdk.webUi

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** A web page shown over the highlights (a web UI child of the container), found by its tag. */
class WebUiFragment : Fragment() {
    companion object {
        const val TAG = "WebUiFragment"

        @JvmStatic
        fun findFragment(fragmentManager: FragmentManager): WebUiFragment? =
            fragmentManager.findFragmentByTag(TAG) as? WebUiFragment
    }
}
