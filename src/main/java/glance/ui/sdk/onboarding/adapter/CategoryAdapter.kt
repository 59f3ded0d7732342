/*
 * Binds each ScreenContent to a category tile: it loads the image with Coil, splits the title over
 * two lines and places the check mark and title with one of two ConstraintSets. An item that is
 * subscribed or selected starts in the selected layout and runs ViewHolder.animateSelection. Any
 * other item gets the deselected layout and animateDeselection. Each bind gives a fresh
 * CategoryClickListener both ConstraintSets, an AutoTransition and this adapter, so taps animate
 * between the layouts and report through onSelectionChanged.
 */
package glance.ui.sdk.onboarding.adapter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import coil.request.ImageRequest
import com.selrofen.composable.repository.compose.utils.ImageLoaderProvider
import glance.ui.sdk.onboarding.ColorRes
import glance.ui.sdk.onboarding.DimenRes
import glance.ui.sdk.onboarding.databinding.ItemCategorySelectionBinding
import glance.ui.sdk.onboarding.models.ScreenContent
import glance.ui.sdk.onboarding.util.AnimationHelper

class CategoryAdapter(
    val onSelectionChanged: ((ScreenContent, Boolean) -> Unit)?,
    screenContents: ArrayList<ScreenContent>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the caller's list reference, not a copy. Flags that CategoryClickListener sets on its
     * items show up on the next bind.
     */
    private val screenContents: List<ScreenContent> = screenContents

    inner class ViewHolder(val binding: ItemCategorySelectionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Calls AnimationHelper.animateCheckMark with 0, 0, 1, 180 over 500 ms and two callbacks.
         * The first moves the title from -2 to 0 and the check mark from 2 to 0 together in 500
         * ms. The second runs an 800 ms check-mark animation with 0.3, 0.3, 0, 0. The overlay
         * background then goes from ColorRes.selector_category_item to transparent.
         */
        fun animateDeselection(binding: ItemCategorySelectionBinding) {
            AnimationHelper.animateCheckMark(
                binding.imageCheckMark,
                0f,
                0f,
                1f,
                180f,
                500L,
                {
                    val textUp = ObjectAnimator.ofFloat(binding.textViewName, "translationY", -2f, 0f)
                    textUp.duration = 500L

                    val checkDown = ObjectAnimator.ofFloat(binding.imageCheckMark, "translationY", 2f, 0f)
                    checkDown.duration = 500L

                    AnimatorSet().apply {
                        playTogether(textUp, checkDown)
                        start()
                    }
                },
                {
                    AnimationHelper.animateCheckMark(
                        binding.imageCheckMark,
                        0.3f,
                        0.3f,
                        0f,
                        0f,
                        800
                    )
                }
            )
            AnimationHelper.setOverlayBackground(
                binding.clMainOverlay,
                ColorRes.selector_category_item,
                android.R.color.transparent
            )
        }

        /**
         * Mirrors animateDeselection with check-mark values 1, 1, 1, 0. The title moves from 2 to
         * 0 and the check mark from -2 to 0, no second callback is passed, and the overlay goes
         * from transparent to ColorRes.selector_category_item.
         */
        fun animateSelection(binding: ItemCategorySelectionBinding) {
            AnimationHelper.animateCheckMark(
                binding.imageCheckMark,
                1f,
                1f,
                1f,
                0f,
                500L,
                {
                    val textDown = ObjectAnimator.ofFloat(binding.textViewName, "translationY", 2f, 0f)
                    textDown.duration = 500L

                    val checkUp = ObjectAnimator.ofFloat(binding.imageCheckMark, "translationY", -2f, 0f)
                    checkUp.duration = 500L

                    AnimatorSet().apply {
                        playTogether(textDown, checkUp)
                        start()
                    }
                },
                null
            )

            AnimationHelper.setOverlayBackground(
                binding.clMainOverlay,
                android.R.color.transparent,
                ColorRes.selector_category_item
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemCategorySelectionBinding.inflate(
            LayoutInflater.from(parent.context)
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ViewHolder
        val content = screenContents[position]
        val binding = holder.binding
        val context = binding.root.context

        binding.imageCategory.let { imageView ->
            val imageLoader = ImageLoaderProvider.imageLoader(context)
            val request =
                ImageRequest.Builder(imageView.context).data(content.imageUrl).target(imageView)
                    .transformations(content.transformations)
                    .build()
            // enqueue loads asynchronously, so the image reaches imageView after this bind has
            // returned.
            imageLoader.enqueue(request)
        }

        val name = content.title
        // A null title gives an empty token list, so formattedName stays null. For example, "Top
        // Stories" becomes "Top", a newline and " Stories", and a one-word title is used as it is.
        val tokens = name?.split(" ") ?: listOf()
        val formattedName =
            if (tokens.size > 1) tokens[0] + "\n" + " " + tokens[1] else name

        binding.textViewName.text = formattedName

        val transition = AutoTransition().apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 500L

            addListener(CategoryTransitionListener(content, holder))
        }

        // Cloned from clContent's current constraints. The check mark then sits directly above the
        // title, and the gap is DimenRes.category_tick_space truncated to whole pixels.
        val selectedConstraint = ConstraintSet().apply {
            clone(binding.clContent)
            connect(
                binding.textViewName.id,
                ConstraintSet.TOP,
                binding.imageCheckMark.id,
                ConstraintSet.BOTTOM,
                context.resources.getDimension(DimenRes.category_tick_space).toInt()
            )
            connect(
                binding.imageCheckMark.id,
                ConstraintSet.BOTTOM,
                binding.textViewName.id,
                ConstraintSet.TOP,
                0
            )
        }

        // Replaces the selected anchors: the title is pinned to the parent's top and the check
        // mark to the parent's bottom.
        val deSelectedConstraint = ConstraintSet().apply {
            clone(binding.clContent)
            connect(binding.textViewName.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
            connect(binding.imageCheckMark.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
        }

        // The initial state is applied without a transition; only taps use the AutoTransition.
        if (content.isSubscribed || content.isSelected) {
            holder.animateSelection(binding)
            selectedConstraint.applyTo(binding.clContent)
        } else {
            holder.animateDeselection(binding)
            deSelectedConstraint.applyTo(binding.clContent)
        }

        // A new listener replaces the old one on every bind, so a recycled holder acts on its
        // current content and constraint sets.
        binding.root.setOnClickListener(
            CategoryClickListener(content, holder, transition, deSelectedConstraint, selectedConstraint, this)
        )
    }

    override fun getItemCount(): Int {
        return screenContents.size
    }
}
