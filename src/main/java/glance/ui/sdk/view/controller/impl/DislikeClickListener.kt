package glance.ui.sdk.view.controller.impl

import android.view.View
import glance.content.sdk.model.DislikeProperty
import glance.ui.sdk.bubbles.models.BubbleGlance

/**
 * The page's dislike control (ViewStubControllerImpl): a tap turns the dislike toggle on, takes back a like of the
 * glance, and opens the page's dislike sheet (LikeDislikeControllerImpl) for [node] with the reasons the glance's
 * [dislikeProperty] names (the bits of the config's reasons whose text it lists) and undo where it allows one.
 */
class DislikeClickListener(
    private val controller: ViewStubControllerImpl,
    private val glance: BubbleGlance,
    private val dislikeProperty: DislikeProperty,
    private val node: BubbleGlance,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val binding = controller.binding
        if (binding?.likeToggle?.isChecked == true) binding.likeContainer?.performClick()
        binding?.dislikeToggle?.isChecked = true
        val bitmap = dislikeProperty.options?.let { options ->
            controller.viewModel.dislikeOptions.filter { it.text in options }.fold(0) { bits, it -> bits or it.dislikeOrder }
        }
        controller.likeDislikeController?.showDislikeDialog(node, bitmap, dislikeProperty.isUndoEnabled)
    }
}
