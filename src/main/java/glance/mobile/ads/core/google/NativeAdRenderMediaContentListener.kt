/*
 * Whenever an ImageView is added as a direct child of the observed ViewGroup, this enables
 * adjustViewBounds so its bounds follow the drawable's aspect ratio. Removals are ignored.
 */
package glance.mobile.ads.core.google

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

internal class NativeAdRenderMediaContentListener : ViewGroup.OnHierarchyChangeListener {

    override fun onChildViewAdded(parent: View, child: View) {
        if (child is ImageView) {
            child.adjustViewBounds = true
        }
    }

    override fun onChildViewRemoved(parent: View, child: View) {
        // no op
    }

}
