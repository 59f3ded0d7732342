package glance.ui.sdk.view.handler

import androidx.lifecycle.LifecycleCoroutineScope

/** A feed page's side of its controllers: the scope their view work runs in while the page's view lives. */
interface BaseHandler {
    /** The page's view lifecycle scope; null once the page has no view. */
    fun getLifecycleScope(): LifecycleCoroutineScope?
}
