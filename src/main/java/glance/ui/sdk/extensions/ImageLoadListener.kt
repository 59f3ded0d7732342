package glance.ui.sdk.extensions

import android.view.View
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

/** Shows [target] once its image loaded; hides [container] when the image could not be loaded. */
class ImageLoadListener(private val container: View, private val target: View) : ImageRequest.Listener {
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        target.visibility = View.VISIBLE
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        container.visibility = View.GONE
    }
}
