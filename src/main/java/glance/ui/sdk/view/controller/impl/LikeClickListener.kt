package glance.ui.sdk.view.controller.impl

import android.view.View
import androidx.lifecycle.viewModelScope
import glance.ui.sdk.bubbles.models.BubbleGlance
import kotlinx.coroutines.launch

/**
 * The page's like control (ViewStubControllerImpl): a tap likes the glance, or takes its like back. The toggle and
 * the count ([countGlance]'s, one more while liked) change at once, a like turns the dislike toggle off, and the like
 * state is stored and the interactions sent through the view model (BubbleViewModel.likeGlance/unlikeGlance).
 */
class LikeClickListener(
    private val controller: ViewStubControllerImpl,
    private val glance: BubbleGlance,
    private val countGlance: BubbleGlance,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val binding = controller.binding
        val liked = binding?.likeToggle?.isChecked != true
        binding?.likeToggle?.isChecked = liked
        if (countGlance.likeCount != -1L) {
            binding?.likeCountText?.text = (countGlance.likeCount + if (liked) 1 else 0).toString()
        }
        if (liked) binding?.dislikeToggle?.isChecked = false
        val viewModel = controller.viewModel
        viewModel.viewModelScope.launch {
            if (liked) viewModel.likeGlance(glance.glanceId) else viewModel.unlikeGlance(glance.glanceId)
        }
    }
}
