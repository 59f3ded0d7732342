/*
 * Wraps a view that is already inflated as a ViewBinding; bind only stores it, with no child
 * lookups, and returns it as the root.
 */
package glance.render.sdk.databinding

import android.view.View
import androidx.viewbinding.ViewBinding

/** Binds a render SDK screen's root view. */
class RenderRootBinding private constructor(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View) = RenderRootBinding(rootView)
    }
}
