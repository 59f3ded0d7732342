package glance.ui.sdk.utils

import android.webkit.ServiceWorkerClient
import android.webkit.ServiceWorkerController
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse

/** The web views' service-worker client: each service-worker request is answered by [handler] (null: the network). */
class ServiceWorkerClientHolder(var handler: ((WebResourceRequest) -> WebResourceResponse?)? = null) : ServiceWorkerClient() {
    override fun shouldInterceptRequest(request: WebResourceRequest): WebResourceResponse? = handler?.invoke(request)
}

/** Sets (or, with null, clears) the app's one service-worker client (the shop tab's data saver answers from its cache). */
object ServiceWorkerControllerUtil {
    private val client = ServiceWorkerClientHolder()

    fun setServiceWorkerClient(handler: ((WebResourceRequest) -> WebResourceResponse?)?) {
        client.handler = handler
        ServiceWorkerController.getInstance().setServiceWorkerClient(if (handler == null) null else client)
    }
}
