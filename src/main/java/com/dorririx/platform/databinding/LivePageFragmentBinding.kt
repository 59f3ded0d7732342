/*
 * Binds live_page_fragment. inflate inflates it and casts the root to FrameLayout. The constructor
 * then looks up the stream list, loader, child container, overlay stub and web view by id.
 */
package com.dorririx.platform.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dorririx.platform.R
import com.dorririx.platform.navigation.presentation.recycleview.widget.NavigationLoadingWidgetView

/** The live page's view binding (layout live_page_fragment): its stream list, loader, child frame and web views. */
class LivePageFragmentBinding(private val rootView: FrameLayout) : ViewBinding {
    val livePageRecycleView: RecyclerView = rootView.findViewById(R.id.live_page_recycle_view)
    val livePageLoader: NavigationLoadingWidgetView = rootView.findViewById(R.id.live_page_loader)
    val childContainer: FrameLayout = rootView.findViewById(R.id.child_container)
    /**
     * A ViewStub is replaced once it is inflated, so this field still points at the stub
     * afterwards, not at the overlay view it created.
     */
    val overlayWebViewStub: ViewStub = rootView.findViewById(R.id.overlay_web_view_stub)
    val liveWebView: WebView = rootView.findViewById(R.id.live_web_view)
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * attachToParent follows LayoutInflater.inflate; when it is true, the cast applies to
         * parent.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            LivePageFragmentBinding(inflater.inflate(R.layout.live_page_fragment, parent, attachToParent) as FrameLayout)
    }
}
