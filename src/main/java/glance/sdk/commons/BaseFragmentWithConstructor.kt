package glance.sdk.commons

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * Base of the SDK's fragments: inflates [contentLayoutId] through Fragment's layout constructor.
 * [onShown] and [onHidden] are told when the fragment's tab or page comes into or leaves view.
 */
abstract class BaseFragmentWithConstructor(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {

    open fun onShown() {
    }

    open fun onHidden() {
    }
}
